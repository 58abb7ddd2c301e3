/*
 * Sets MainActivity's appPreferences field. injectMembers fetches a value from
 * appPreferencesProvider on each call and passes it to the static injectAppPreferences, which
 * assigns it directly, so the provider must be set beforehand.
 */
package com.priletia.player;

import com.priletia.player.data.local.datastore.AppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@dagger.internal.ScopeMetadata
@dagger.internal.QualifierMetadata
public final class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  public Provider<AppPreferences> appPreferencesProvider;

  @Override
  public void injectMembers(MainActivity instance) {
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }
}
