package com.priletia.player.domain.usecase.epg;

import app.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

@e_2
@x_2
@y_2
public final class EpgUseCaseFactory implements Factory<EpgUseCase> {
  public Provider<DataSource> repositoryProvider;

  @Override
  public EpgUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Calls the constructor directly, with no AppModule step. Every call returns a new EpgUseCase.
   */
  public static EpgUseCase newInstance(DataSource repository) {
    return new EpgUseCase(repository);
  }
}
