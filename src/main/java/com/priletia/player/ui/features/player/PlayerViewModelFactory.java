/*
 * Builds a PlayerViewModel: get fetches a DataSource, AppPreferences, SyncSource and Application
 * from its four providers, in that order. It passes them to newInstance, which calls the
 * constructor with the same argument order.
 */
package com.priletia.player.ui.features.player;

import app.data.source.DataSource;
import app.data.source.SyncSource;

import android.app.Application;

import com.priletia.player.data.local.datastore.AppPreferences;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerViewModelFactory implements Factory<PlayerViewModel> {
  /**
   * Each of the four providers is raw, and get casts its value, so a provider that returns another
   * type throws ClassCastException.
   */
  public Provider repositoryProvider;

  public Provider dataStoreManagerProvider;

  public Provider syncRepositoryProvider;

  public Provider applicationProvider;

  @Override
  public PlayerViewModel get() {
    return newInstance((DataSource) repositoryProvider.get(), (AppPreferences) dataStoreManagerProvider.get(),
        (SyncSource) syncRepositoryProvider.get(), (Application) applicationProvider.get());
  }

  /**
   * Argument order must match the constructor, since the DataSource and SyncSource parameters are
   * distinct types.
   */
  public static PlayerViewModel newInstance(DataSource repository, AppPreferences dataStoreManager,
      SyncSource syncRepository, Application application) {
    return new PlayerViewModel(repository, dataStoreManager, syncRepository, application);
  }
}
