package com.priletia.player.ui.features.player;

import P1.h_2;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = PlayerViewModel.class
)
public final class PlayerModule {
  @h_2
  @InstallIn(ActivityRetainedComponent.class)
  public static final class PlayerActivityRetainedModule {
    /**
     * Always true, and PlayerEnabledFactory returns this value, so changing it changes what that
     * factory supplies.
     */
    public static boolean isEnabled() {
      return true;
    }
  }

  /**
   * Declares no bindings of its own.
   */
  @h_2
  @InstallIn(ViewModelComponent.class)
  public abstract static class PlayerViewModelModule {
  }
}
