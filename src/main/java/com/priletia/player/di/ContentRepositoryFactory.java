/*
 * Assembles the DataSource binding from four DAOs: get() draws a SharedChannelDao, FavoriteDao,
 * HistoryDao and ProgramDao from its providers and passes them through the static
 * provideContentRepository to AppModule. EpgUseCaseFactory, GetStreamUrlUseCaseFactory and
 * ResumePlaybackUseCaseFactory all consume this DataSource type.
 */
package com.priletia.player.di;

import app.data.source.DataSource;

import com.priletia.player.data.local.db.dao.SharedChannelDao;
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
   * Arguments run SharedChannelDao, FavoriteDao, HistoryDao, ProgramDao, as
   * AppModule.provideContentRepository takes them.
   */
  public Provider<SharedChannelDao> channelDaoProvider;

  public Provider<FavoriteDao> favoriteDaoProvider;

  public Provider<HistoryDao> historyDaoProvider;

  public Provider<ProgramDao> epgProgramDaoProvider;

  /**
   * Java evaluates arguments left to right, so the providers are asked in field order: channel,
   * favorite, history, then program DAO; if one throws, the later ones are not called.
   */
  @Override
  public DataSource get() {
    return provideContentRepository(channelDaoProvider.get(), favoriteDaoProvider.get(), historyDaoProvider.get(), epgProgramDaoProvider.get());
  }

  /**
   * checkNotNullFromProvides rejects a null repository with a NullPointerException.
   */
  public static DataSource provideContentRepository(SharedChannelDao channelDao,
      FavoriteDao favoriteDao, HistoryDao historyDao, ProgramDao epgProgramDao) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentRepository(channelDao, favoriteDao, historyDao, epgProgramDao));
  }
}
