/*
 * Builds a MediaInfoViewModel: get pulls a DataSource from repositoryProvider and hands it to
 * newInstance, which calls the constructor directly.
 */
package com.priletia.player.ui.features.mediainfo;

import app.data.source.DataSource;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaInfoViewModelFactory implements dagger.internal.Factory<MediaInfoViewModel> {
  /**
   * Raw provider; get casts its value to DataSource, so any other type throws ClassCastException.
   */
  public Provider repositoryProvider;

  @Override
  public MediaInfoViewModel get() {
    return newInstance((DataSource) repositoryProvider.get());
  }

  public static MediaInfoViewModel newInstance(DataSource repository) {
    return new MediaInfoViewModel(repository);
  }
}
