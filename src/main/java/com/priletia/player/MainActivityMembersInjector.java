package com.priletia.player;

import com.priletia.player.data.local.datastore.AppPreferences;

import injection.TargetInjector;

@dagger.internal.e_2
@dagger.internal.x_2
public final class MainActivityMembersInjector implements TargetInjector<MainActivity> {
  /**
   * Assigns the field directly, so appPreferences must be visible from this package.
   */
  public static void injectDataStore(MainActivity instance, AppPreferences dataStore) {
    instance.appPreferences = dataStore;
  }
}
