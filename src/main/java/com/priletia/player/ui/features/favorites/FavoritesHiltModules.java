/*
 * Declares two Hilt modules tied to FavoritesViewModel: an activity-retained module whose
 * isEnabled() always returns true for FavoritesEnabled_Factory, and an empty abstract view-model
 * module.
 */
package com.priletia.player.ui.features.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = FavoritesViewModel.class)
public final class FavoritesHiltModules {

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
