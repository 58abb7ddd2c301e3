/*
 * Supplies the EpgSource binding, built from a single ProgramDao that get() draws from
 * epgProgramDaoProvider and hands to the static provideEpgRepository.
 */
package com.priletia.player.di;

import app.data.source.EpgSource;

import com.priletia.player.data.local.db.dao.ProgramDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgRepositoryFactory implements Factory<EpgSource> {
  public Provider<ProgramDao> epgProgramDaoProvider;

  /**
   * Nothing is cached here, so repeated get() calls each invoke AppModule.provideEpgRepository.
   */
  @Override
  public EpgSource get() {
    return provideEpgRepository(epgProgramDaoProvider.get());
  }

  /**
   * Built through AppModule.provideEpgRepository, which produces an EpgSource from the
   * ProgramDao.
   */
  public static EpgSource provideEpgRepository(ProgramDao epgProgramDao) {
    // A null EpgSource triggers a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEpgRepository(epgProgramDao));
  }
}
