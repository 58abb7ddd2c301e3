package com.priletia.player.ui.features.settings;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

/**
 * This ties both nested modules to PlaylistInfoViewModel, despite the class name.
 */
@OriginatingElement(topLevelClass = PlaylistInfoViewModel.class)
public final class SettingsRepositoryHiltModule {

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class SettingsRepositoryActivityRetainedModule {
        // Always true, and SettingsRepositoryEnabledProvider passes this value on.
        public static boolean isEnabled() {
            return true;
        }
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class SettingsRepositoryViewModelModule {
    }
}
