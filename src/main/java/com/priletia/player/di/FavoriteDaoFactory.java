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
public final class FavoriteDaoFactory implements Factory<ProgramDao> {
  /**
   * Must be assigned before get(), which asks it again on every call.
   */
  public Provider<AppDatabase> appDatabaseProvider;

  @Override
  public ProgramDao get() {
    return provideFavoriteDao(appDatabaseProvider.get());
  }

  /**
   * Returns the ProgramDao from AppModule.provideEpgProgramDao. FavoriteRepositoryFactory consumes
   * this type.
   */
  public static ProgramDao provideFavoriteDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideEpgProgramDao(appDatabase));
  }
}
