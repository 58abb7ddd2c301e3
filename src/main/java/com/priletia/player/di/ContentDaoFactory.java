package com.priletia.player.di;

import com.priletia.player.data.local.db.AppDatabase;
import com.priletia.player.data.local.db.dao.ChannelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContentDaoFactory implements Factory<ChannelDao> {
  /**
   * get() asks this provider on every call, so whether the database is shared depends on its
   * scope. It must be set first.
   */
  public Provider<AppDatabase> appDatabaseProvider;

  @Override
  public ChannelDao get() {
    return provideContentDao(appDatabaseProvider.get());
  }

  /**
   * Builds through AppModule.provideContentDao, which yields the ChannelDao type.
   */
  public static ChannelDao provideContentDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideContentDao(appDatabase));
  }
}
