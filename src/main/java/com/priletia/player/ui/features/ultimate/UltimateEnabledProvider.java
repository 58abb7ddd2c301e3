/*
 * Supplies the ultimate feature flag to Dagger by forwarding
 * UltimateActivityRetainedModule.isEnabled, which returns true, so get() always yields true.
 */
package com.priletia.player.ui.features.ultimate;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UltimateEnabledProvider implements Factory<Boolean> {

    /**
     * INSTANCE is created lazily on first access to this holder class.
     */
    public static final class UltimateEnabledHolder {
        public static final UltimateEnabledProvider INSTANCE = new UltimateEnabledProvider();
    }

    public static boolean provideEnabled() {
        return UltimateHiltModule.UltimateActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
