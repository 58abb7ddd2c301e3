/*
 * Provides the HistoryDao binding by forwarding the AppDatabase from appDatabaseProvider to
 * AppModule.provideHistoryDao; ContentRepositoryFactory takes the resulting DAO as its third
 * argument.
 */
package com.priletia.player.di;

import com.priletia.player.data.local.db.AppDatabase;
import com.priletia.player.data.local.db.dao.HistoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryDaoFactory implements Factory<HistoryDao> {
  public Provider<AppDatabase> appDatabaseProvider;

  @Override
  public HistoryDao get() {
    return provideHistoryDao(appDatabaseProvider.get());
  }

  /**
   * checkNotNullFromProvides turns a null DAO from AppModule into a NullPointerException.
   */
  public static HistoryDao provideHistoryDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideHistoryDao(appDatabase));
  }
}
