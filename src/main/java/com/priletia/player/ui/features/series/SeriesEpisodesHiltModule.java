/*
 * Groups two Hilt modules tied to SeriesEpisodesViewModel. One lives in the activity-retained
 * component and exposes a constant flag; the other lives in the view-model component and declares
 * no bindings.
 */
package com.priletia.player.ui.features.series;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = SeriesEpisodesViewModel.class)
public final class SeriesEpisodesHiltModule {

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class SeriesEpisodesActivityRetainedModule {
        // Always returns true, and SeriesEpisodesEnabledProvider passes this value on.
        public static boolean isEnabled() {
            return true;
        }
    }

    /**
     * Abstract and empty, so installing it in ViewModelComponent adds no bindings of its own.
     */
    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class SeriesEpisodesViewModelModule {
    }
}
