/*
 * Groups two Hilt modules for the player view model. One is installed in the activity-retained
 * component and exposes a constant enabled flag. The other is empty and installed in the view
 * model component.
 */
package com.priletia.player.ui.features.player;

import dagger.Module;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PlayerViewModel.class
)
public final class PlayerModule {
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class PlayerActivityRetainedModule {
    /**
     * Always returns true; PlayerEnabledFactory reads it through provideEnabled.
     */
    public static boolean isEnabled() {
      return true;
    }
  }

  /**
   * Declares no bindings of its own.
   */
  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class PlayerViewModelModule {
  }
}
