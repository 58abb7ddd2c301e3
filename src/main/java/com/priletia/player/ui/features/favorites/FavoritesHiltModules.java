package com.priletia.player.ui.features.favorites;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = FavoritesViewModel.class)
public final class FavoritesHiltModules {

    @P1.h_2
    @InstallIn({ActivityRetainedComponent.class})
    public static final class ActivityRetainedModule {
        // Always true. FavoritesEnabled_Factory forwards this value, so it alone decides what that
        // factory provides.
        public static boolean isEnabled() {
            return true;
        }
    }

    @P1.h_2
    @InstallIn({ViewModelComponent.class})
    public static abstract class ViewModelBindingModule {
    }
}
