package com.priletia.player.domain.usecase.player;

import app.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

@e_2
@x_2
@y_2
public final class PlayerUseCaseFactory implements Factory<GetStreamUrlUseCase> {
  /**
   * Each get() pulls a DataSource and wraps it in a new GetStreamUrlUseCase. Set this before use.
   */
  public Provider<DataSource> repositoryProvider;

  @Override
  public GetStreamUrlUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static GetStreamUrlUseCase newInstance(DataSource repository) {
    return new GetStreamUrlUseCase(repository);
  }
}
