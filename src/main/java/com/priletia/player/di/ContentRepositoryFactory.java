package com.priletia.player.di;

import app.data.source.DataSource;

import com.priletia.player.data.local.db.dao.ChannelDao2;
import com.priletia.player.data.local.db.dao.FavoriteDao;
import com.priletia.player.data.local.db.dao.HistoryDao;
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
public final class ContentRepositoryFactory implements Factory<DataSource> {
  /**
   * When reordering, go by the provider types, not the field names. Arguments run ChannelDao2,
   * FavoriteDao, HistoryDao, ProgramDao, as AppModule.provideContentRepository takes them.
   */
  public Provider<ChannelDao2> playlistDaoProvider;

  public Provider<FavoriteDao> epgDaoProvider;

  public Provider<HistoryDao> programDaoProvider;

  public Provider<ProgramDao> favoriteDaoProvider;

  @Override
  public DataSource get() {
    return provideContentRepository(playlistDaoProvider.get(), epgDaoProvider.get(), programDaoProvider.get(), favoriteDaoProvider.get());
  }

  /**
   * Static entry point for callers that already hold all four DAOs.
   */
  public static DataSource provideContentRepository(ChannelDao2 playlistDao,
      FavoriteDao epgDao, HistoryDao programDao, ProgramDao favoriteDao) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentRepository(playlistDao, epgDao, programDao, favoriteDao));
  }
}
