package com.priletia.player.ui.features.search;

import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

@e_2
@x_2
@y_2
public final class SearchEnabledFactory implements dagger.internal.h_2<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return SearchModule.SearchActivityRetainedModule.isEnabled();
  }

  /**
   * Holds one shared instance of the stateless factory, created when InstanceHolder is first
   * loaded.
   */
  public static final class InstanceHolder {
    public static final SearchEnabledFactory INSTANCE = new SearchEnabledFactory();
  }
}
