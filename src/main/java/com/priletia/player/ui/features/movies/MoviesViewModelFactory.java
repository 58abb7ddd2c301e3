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
  public Provider repositoryProvider;

  public Provider fileRepositoryProvider;

  @Override
  public MoviesViewModel get() {
    // Both providers are read on every get(), in constructor order; each untyped result is cast,
    // so a wrongly typed binding throws ClassCastException.
    return newInstance((DataSource) repositoryProvider.get(), (SyncSource) fileRepositoryProvider.get());
  }

  public static MoviesViewModel newInstance(DataSource repository, SyncSource fileRepository) {
    return new MoviesViewModel(repository, fileRepository);
  }
}
