/*
 * Supplies the admin-settings flag to Dagger. get() boxes provideEnabled, which forwards
 * AdminSettingsActivityRetainedModule.isEnabled; that returns true, so the result is always true.
 */
package com.priletia.player.ui.features.settings.admin;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AdminSettingsEnabledProvider implements Factory<Boolean> {

    /**
     * Holder idiom: INSTANCE exists only once this nested class is first accessed.
     */
    public static final class AdminSettingsEnabledHolder {
        public static final AdminSettingsEnabledProvider INSTANCE = new AdminSettingsEnabledProvider();
    }

    public static boolean provideEnabled() {
        return AdminSettingsHiltModule.AdminSettingsActivityRetainedModule.isEnabled();
    }

    @Override
    public Boolean get() {
        return provideEnabled();
    }
}
