package com.priletia.player.ui.features.series;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SeriesStateEnabledProvider implements Factory<Boolean> {

    /**
     * The holder delays creating the shared provider until first use.
     */
    public static final class SeriesStateEnabledHolder {
        public static final SeriesStateEnabledProvider INSTANCE = new SeriesStateEnabledProvider();
    }

    public static boolean provideEnabled() {
        // Always true, so callers never see a disabled state.
        return SeriesStateHiltModule.SeriesStateActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
