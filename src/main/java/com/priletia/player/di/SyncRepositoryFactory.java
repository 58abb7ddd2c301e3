/*
 * Builds the SyncSource binding from six inputs: the BackendApi, AppPreferences, PlaylistDao,
 * SharedChannelDao, the PlaylistSource and the Application. The BackendApi type comes from
 * ApiServiceFactory, which itself needs the OkHttpClient and Json types, while the PlaylistSource
 * comes from PlaylistRepositoryFactory, which draws on the same DAO and preference types.
 */
package com.priletia.player.di;

import backend.api.BackendApi;

import android.app.Application;

import app.data.source.PlaylistSource;
import app.data.source.SyncSource;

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
public final class SyncRepositoryFactory implements Factory<SyncSource> {
  public Provider<BackendApi> apiServiceProvider;

  public Provider<AppPreferences> preferencesProvider;

  public Provider<PlaylistDao> playlistDaoProvider;

  public Provider<SharedChannelDao> channelDaoProvider;

  /**
   * Takes the PlaylistSource that PlaylistRepositoryFactory yields, so this binding depends on
   * that one.
   */
  public Provider<PlaylistSource> playlistRepositoryProvider;

  public Provider<Application> applicationProvider;

  /**
   * Arguments are evaluated left to right, so apiServiceProvider is asked first and
   * applicationProvider last; if one provider throws, the later ones are not called and AppModule
   * is never reached.
   */
  @Override
  public SyncSource get() {
    return provideSyncRepository(apiServiceProvider.get(), preferencesProvider.get(), playlistDaoProvider.get(), channelDaoProvider.get(), playlistRepositoryProvider.get(), applicationProvider.get());
  }

  /**
   * Order must match AppModule.provideSyncRepository: BackendApi, AppPreferences, PlaylistDao,
   * SharedChannelDao, PlaylistSource, Application.
   */
  public static SyncSource provideSyncRepository(BackendApi apiService, AppPreferences preferences,
      PlaylistDao playlistDao, SharedChannelDao channelDao, PlaylistSource playlistRepository,
      Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSyncRepository(apiService, preferences, playlistDao, channelDao, playlistRepository, application));
  }
}
