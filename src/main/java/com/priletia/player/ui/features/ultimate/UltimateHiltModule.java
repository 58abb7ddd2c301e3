/*
 * Attaches two Hilt modules to UltimateHomeViewModel: an activity-retained one with a constant
 * flag that UltimateEnabledProvider reads, and an abstract view-model one with no bindings.
 */
package com.priletia.player.ui.features.ultimate;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = UltimateHomeViewModel.class)
public final class UltimateHiltModule {

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class UltimateActivityRetainedModule {
        // Always true, so the ultimate flag has no off state.
        public static boolean isEnabled() {
            return true;
        }
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class UltimateViewModelModule {
    }
}
