/*
 * Declares two Hilt modules tied to PlaylistInfoViewModel: one installed in the activity-retained
 * component that holds a constant flag, and one in the view-model component.
 */
package com.priletia.player.ui.features.settings;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = PlaylistInfoViewModel.class)
public final class PlaylistInfoHiltModule {

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class PlaylistInfoActivityRetainedModule {
        // Always true, and PlaylistInfoEnabledProvider passes this value on.
        public static boolean isEnabled() {
            return true;
        }
    }

    /**
     * Abstract and empty, so it adds no bindings of its own.
     */
    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class PlaylistInfoViewModelModule {
    }
}
