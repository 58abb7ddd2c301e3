/*
 * Yields the SharedChannelDao binding: get() takes the AppDatabase from appDatabaseProvider and
 * passes it through provideChannelDao to AppModule. The same DAO type feeds
 * ContentRepositoryFactory, PlaylistRepositoryFactory and SyncRepositoryFactory.
 */
package com.priletia.player.di;

import com.priletia.player.data.local.db.AppDatabase;
import com.priletia.player.data.local.db.dao.SharedChannelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChannelDaoFactory implements Factory<SharedChannelDao> {
  public Provider<AppDatabase> appDatabaseProvider;

  /**
   * Reads appDatabaseProvider at call time, so the field must hold a provider before get() runs;
   * the static method needs no field at all.
   */
  @Override
  public SharedChannelDao get() {
    return provideChannelDao(appDatabaseProvider.get());
  }

  /**
   * Returns SharedChannelDao through AppModule.provideChannelDao. Callers needing that type use this
   * factory, not ContentDaoFactory.
   */
  public static SharedChannelDao provideChannelDao(AppDatabase appDatabase) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideChannelDao(appDatabase));
  }
}
