/*
 * Groups two Hilt modules for the search view model. One is installed in the activity-retained
 * component and exposes a constant enabled flag. The other is empty and installed in the view
 * model component.
 */
package com.priletia.player.ui.features.search;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = SearchViewModel.class
)
public final class SearchModule {
  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SearchActivityRetainedModule {
    /**
     * Always returns true; SearchEnabledFactory reads it through provideEnabled.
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
  public abstract static class SearchViewModelModule {
  }
}
