package com.priletia.player.ui.features.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SettingsRepositoryEnabledProvider implements Factory<Boolean> {

    /**
     * The holder delays creating the shared provider until it is first read.
     */
    public static final class SettingsRepositoryEnabledHolder {
        public static final SettingsRepositoryEnabledProvider INSTANCE = new SettingsRepositoryEnabledProvider();
    }

    public static boolean provideEnabled() {
        // Always true, because isEnabled returns a constant.
        return SettingsRepositoryHiltModule.SettingsRepositoryActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
