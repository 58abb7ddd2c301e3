/*
 * Groups two Hilt modules for the media info view model. One is installed in the activity-retained
 * component and exposes a constant enabled flag. The other is empty and installed in the view
 * model component.
 */
package com.priletia.player.ui.features.mediainfo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MediaInfoViewModel.class
)
public final class MediaInfoModule {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class MediaInfoActivityRetainedModule {
    /**
     * Always returns true; MediaInfoEnabledFactory reads it through provideEnabled.
     */
    public static boolean isEnabled() {
      return true;
    }
  }

  /**
   * Declares no bindings of its own.
   */
  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class MediaInfoViewModelModule {
  }
}
