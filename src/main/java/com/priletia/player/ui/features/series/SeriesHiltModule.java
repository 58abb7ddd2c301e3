/*
 * Pairs two Hilt modules with SeriesViewModel. The activity-retained one exposes a constant
 * enabled flag, and the view-model one is abstract with no members.
 */
package com.priletia.player.ui.features.series;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = SeriesViewModel.class)
public final class SeriesHiltModule {

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class SeriesActivityRetainedModule {
        // Always true, and SeriesEnabledProvider reads this value.
        public static boolean isEnabled() {
            return true;
        }
    }

    /**
     * Declares nothing, so installing it in ViewModelComponent contributes no bindings.
     */
    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class SeriesViewModelModule {
    }
}
