/*
 * Provides the PlaylistDao binding by forwarding the AppDatabase from appDatabaseProvider to
 * AppModule.providePlaylistDao. Both PlaylistRepositoryFactory and SyncRepositoryFactory take this
 * DAO.
 */
package com.priletia.player.di;

import com.priletia.player.data.local.db.AppDatabase;
import com.priletia.player.data.local.db.dao.PlaylistDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlaylistDaoFactory implements Factory<PlaylistDao> {
  public Provider<AppDatabase> appDatabaseProvider;

  @Override
  public PlaylistDao get() {
    return providePlaylistDao(appDatabaseProvider.get());
  }

  /**
   * A null DAO from AppModule raises a NullPointerException through checkNotNullFromProvides
   * rather than being returned.
   */
  public static PlaylistDao providePlaylistDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlaylistDao(appDatabase));
  }
}
