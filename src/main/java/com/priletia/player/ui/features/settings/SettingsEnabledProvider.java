/*
 * Supplies the settings flag to Dagger by forwarding SettingsActivityRetainedModule.isEnabled,
 * which returns true, so get() always yields true.
 */
package com.priletia.player.ui.features.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsEnabledProvider implements Factory<Boolean> {

    /**
     * Lazy holder: the JVM creates INSTANCE on first access to this class.
     */
    public static final class SettingsEnabledHolder {
        public static final SettingsEnabledProvider INSTANCE = new SettingsEnabledProvider();
    }

    public static boolean provideEnabled() {
        return SettingsHiltModule.SettingsActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
