package com.priletia.player.di;

import com.priletia.player.data.local.db.AppDatabase;
import com.priletia.player.data.local.db.dao.ChannelDao2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

@e_2
@x_2
@y_2
public final class PlaylistDaoFactory implements Factory<ChannelDao2> {
  /**
   * get() asks this provider on every call. It must be assigned before use.
   */
  public Provider<AppDatabase> appDatabaseProvider;

  @Override
  public ChannelDao2 get() {
    return providePlaylistDao(appDatabaseProvider.get());
  }

  /**
   * Returns ChannelDao2 through AppModule.provideChannelDao. Callers needing that type use this
   * factory, not ChannelDaoFactory.
   */
  public static ChannelDao2 providePlaylistDao(AppDatabase appDatabase) {
    return Preconditions.d(AppModule.INSTANCE.provideChannelDao(appDatabase));
  }
}
