/*
 * Supplies the BackendApi binding by pulling an OkHttpClient and a Json instance from its two
 * providers and passing them to AppModule.provideBackendApi. get() defers to the static
 * provideApiService, which can also be called directly with ready-made arguments.
 */
package com.priletia.player.di;

import backend.api.BackendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ApiServiceFactory implements Factory<BackendApi> {
  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Json> jsonProvider;

  @Override
  public BackendApi get() {
    return provideApiService(okHttpClientProvider.get(), jsonProvider.get());
  }

  /**
   * Preconditions.checkNotNullFromProvides throws a NullPointerException if AppModule returns
   * null, so callers never receive a null BackendApi.
   */
  public static BackendApi provideApiService(OkHttpClient okHttpClient, Json json) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideBackendApi(okHttpClient, json));
  }
}
