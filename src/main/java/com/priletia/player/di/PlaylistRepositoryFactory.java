/*
 * Assembles the PlaylistSource binding from a PlaylistDao, a SharedChannelDao, AppPreferences and
 * the Application, each drawn from its own provider in get() and passed through the static
 * providePlaylistRepository to AppModule. The resulting PlaylistSource is in turn an input of
 * SyncRepositoryFactory, so it must be obtainable before a SyncSource can be built.
 */
package com.priletia.player.di;

import android.app.Application;

import app.data.source.PlaylistSource;

import com.priletia.player.data.local.datastore.AppPreferences;
import com.priletia.player.data.local.db.dao.SharedChannelDao;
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
public final class PlaylistRepositoryFactory implements Factory<PlaylistSource> {
  public Provider<PlaylistDao> playlistDaoProvider;

  public Provider<SharedChannelDao> channelDaoProvider;

  public Provider<AppPreferences> preferencesProvider;

  public Provider<Application> applicationProvider;

  /**
   * The four providers are queried left to right in argument order on every call; no
   * PlaylistSource is kept between calls.
   */
  @Override
  public PlaylistSource get() {
    return providePlaylistRepository(playlistDaoProvider.get(), channelDaoProvider.get(), preferencesProvider.get(), applicationProvider.get());
  }

  /**
   * Order must match AppModule.providePlaylistRepository: PlaylistDao, SharedChannelDao,
   * AppPreferences, Application. The DAO types differ, so a swap fails to compile.
   */
  public static PlaylistSource providePlaylistRepository(PlaylistDao playlistDao,
      SharedChannelDao channelDao, AppPreferences preferences, Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePlaylistRepository(playlistDao, channelDao, preferences, application));
  }
}
