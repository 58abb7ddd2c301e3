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
public final class PlayerControlUseCaseFactory implements Factory<ResumePlaybackUseCase> {
  /**
   * Each get() pulls a DataSource and wraps it in a new ResumePlaybackUseCase. Set this before
   * use.
   */
  public Provider<DataSource> repositoryProvider;

  @Override
  public ResumePlaybackUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  public static ResumePlaybackUseCase newInstance(DataSource repository) {
    return new ResumePlaybackUseCase(repository);
  }
}
