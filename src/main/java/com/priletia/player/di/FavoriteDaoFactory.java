/*
 * Provides the FavoriteDao binding by forwarding the AppDatabase from appDatabaseProvider to
 * AppModule.provideFavoriteDao; ContentRepositoryFactory takes the resulting DAO as its second
 * argument.
 */
package com.priletia.player.di;

import com.priletia.player.data.local.db.AppDatabase;
import com.priletia.player.data.local.db.dao.FavoriteDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FavoriteDaoFactory implements Factory<FavoriteDao> {
  public Provider<AppDatabase> appDatabaseProvider;

  @Override
  public FavoriteDao get() {
    return provideFavoriteDao(appDatabaseProvider.get());
  }

  /**
   * checkNotNullFromProvides turns a null DAO from AppModule into a NullPointerException.
   */
  public static FavoriteDao provideFavoriteDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFavoriteDao(appDatabase));
  }
}
