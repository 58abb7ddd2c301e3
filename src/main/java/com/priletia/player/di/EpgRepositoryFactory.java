package com.priletia.player.di;

import app.data.source.IndexedSource;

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
public final class EpgRepositoryFactory implements Factory<IndexedSource> {
  /**
   * Supplies the ProgramDao. Set it before get(), which asks it again on each call.
   */
  public Provider<ProgramDao> epgProgramDaoProvider;

  @Override
  public IndexedSource get() {
    return provideEpgRepository(epgProgramDaoProvider.get());
  }

  /**
   * Built through AppModule.provideEpgRepository, which produces an IndexedSource from the
   * ProgramDao.
   */
  public static IndexedSource provideEpgRepository(ProgramDao epgProgramDao) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEpgRepository(epgProgramDao));
  }
}
