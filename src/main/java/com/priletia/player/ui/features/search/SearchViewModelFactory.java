/*
 * Builds a SearchViewModel: get pulls a DataSource from repositoryProvider and hands it to
 * newInstance, which calls the constructor directly.
 */
package com.priletia.player.ui.features.search;

import app.data.source.DataSource;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SearchViewModelFactory implements dagger.internal.Factory<SearchViewModel> {
  /**
   * Raw provider; get casts its value to DataSource, so any other type throws ClassCastException.
   */
  public Provider repositoryProvider;

  @Override
  public SearchViewModel get() {
    return newInstance((DataSource) repositoryProvider.get());
  }

  public static SearchViewModel newInstance(DataSource repository) {
    return new SearchViewModel(repository);
  }
}
