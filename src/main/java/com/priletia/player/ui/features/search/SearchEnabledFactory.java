/*
 * Supplies the search enabled flag as a Dagger factory: get boxes provideEnabled, which reads
 * SearchActivityRetainedModule.isEnabled and so always yields true.
 */
package com.priletia.player.ui.features.search;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchEnabledFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return SearchModule.SearchActivityRetainedModule.isEnabled();
  }

  /**
   * Holds one shared factory, created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final SearchEnabledFactory INSTANCE = new SearchEnabledFactory();
  }
}
