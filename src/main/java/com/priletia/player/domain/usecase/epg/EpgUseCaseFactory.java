/*
 * Creates EpgUseCase by passing the DataSource from repositoryProvider straight to its
 * constructor; that DataSource is the type ContentRepositoryFactory supplies.
 */
package com.priletia.player.domain.usecase.epg;

import app.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgUseCaseFactory implements Factory<EpgUseCase> {
  public Provider<DataSource> repositoryProvider;

  @Override
  public EpgUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Builds a new EpgUseCase on every call; a constructor result needs no null check.
   */
  public static EpgUseCase newInstance(DataSource repository) {
    return new EpgUseCase(repository);
  }
}
