/*
 * Provides the ProgramDao binding by passing the AppDatabase from appDatabaseProvider to
 * AppModule.provideEpgProgramDao. Besides EpgRepositoryFactory, ContentRepositoryFactory also
 * takes this DAO as its fourth argument.
 */
package com.priletia.player.di;

import com.priletia.player.data.local.db.AppDatabase;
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
public final class EpgProgramDaoFactory implements Factory<ProgramDao> {
  public Provider<AppDatabase> appDatabaseProvider;

  /**
   * Each call reaches AppModule again with a freshly requested AppDatabase; this class keeps no
   * result between calls.
   */
  @Override
  public ProgramDao get() {
    return provideEpgProgramDao(appDatabaseProvider.get());
  }

  /**
   * Returns the ProgramDao from AppModule.provideEpgProgramDao. EpgRepositoryFactory consumes
   * this type.
   */
  public static ProgramDao provideEpgProgramDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEpgProgramDao(appDatabase));
  }
}
