/*
 * Builds a MoviesViewModel: get fetches a DataSource and then a SyncSource from its two providers
 * and passes them to newInstance, which calls the constructor.
 */
package com.priletia.player.ui.features.movies;

import app.data.source.DataSource;
import app.data.source.SyncSource;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MoviesViewModelFactory implements dagger.internal.Factory<MoviesViewModel> {
  /**
   * Raw provider; get casts its value to DataSource, so another type throws ClassCastException.
   */
  public Provider repositoryProvider;

  /**
   * Cast to SyncSource in get, with the same failure on a mismatched type.
   */
  public Provider syncRepositoryProvider;

  @Override
  public MoviesViewModel get() {
    return newInstance((DataSource) repositoryProvider.get(), (SyncSource) syncRepositoryProvider.get());
  }

  public static MoviesViewModel newInstance(DataSource repository, SyncSource syncRepository) {
    return new MoviesViewModel(repository, syncRepository);
  }
}
