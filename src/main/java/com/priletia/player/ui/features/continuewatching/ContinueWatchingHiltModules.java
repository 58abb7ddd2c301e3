/*
 * Declares two Hilt modules tied to ContinueWatchingViewModel. The activity-retained one exposes
 * isEnabled(), which always returns true and is read by ContinueWatchingEnabled_Factory; the
 * view-model one is abstract and empty.
 */
package com.priletia.player.ui.features.continuewatching;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = ContinueWatchingViewModel.class)
public final class ContinueWatchingHiltModules {

    @dagger.Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class ActivityRetainedModule {
        public static boolean isEnabled() {
            return true;
        }
    }

    @dagger.Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class ViewModelBindingModule {
    }
}
