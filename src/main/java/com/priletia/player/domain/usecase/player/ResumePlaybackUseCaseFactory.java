/*
 * Creates ResumePlaybackUseCase by handing the DataSource from repositoryProvider to its
 * constructor, the same DataSource type ContentRepositoryFactory yields and the other use case
 * factories consume.
 */
package com.priletia.player.domain.usecase.player;

import app.data.source.DataSource;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ResumePlaybackUseCaseFactory implements Factory<ResumePlaybackUseCase> {
  public Provider<DataSource> repositoryProvider;

  @Override
  public ResumePlaybackUseCase get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Builds a fresh instance per call without a null check, as new cannot return null.
   */
  public static ResumePlaybackUseCase newInstance(DataSource repository) {
    return new ResumePlaybackUseCase(repository);
  }
}
