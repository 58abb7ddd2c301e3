/*
 * Builds the AppDatabase binding by handing the Context from contextProvider to
 * AppModule.provideDatabase.
 */
package com.priletia.player.di;

import android.content.Context;

import com.priletia.player.data.local.db.AppDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppDatabaseFactory implements Factory<AppDatabase> {
  public Provider<Context> contextProvider;

  /**
   * The Context is fetched on each call, so every get() reaches AppModule with whatever the
   * provider returns at that moment.
   */
  @Override
  public AppDatabase get() {
    return provideAppDatabase(contextProvider.get());
  }

  /**
   * A null result from AppModule.provideDatabase becomes a NullPointerException through
   * checkNotNullFromProvides rather than being returned.
   */
  public static AppDatabase provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDatabase(context));
  }
}
