/*
 * Ties two Hilt modules to AdminSettingsViewModel. The activity-retained one exposes a constant
 * flag read by AdminSettingsEnabledProvider, and the view-model one declares nothing.
 */
package com.priletia.player.ui.features.settings.admin;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = AdminSettingsViewModel.class)
public final class AdminSettingsHiltModule {

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class AdminSettingsActivityRetainedModule {
        // Returns true unconditionally, so the admin settings flag is fixed.
        public static boolean isEnabled() {
            return true;
        }
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class AdminSettingsViewModelModule {
    }
}
