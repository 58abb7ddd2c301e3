package com.priletia.player.di;

import backend.api.BackendApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

import okhttp3.J_2;

@e_2
@x_2
@y_2
public final class ApiServiceFactory implements Factory<BackendApi> {
  /**
   * Both providers must be assigned before get() runs; an unset one throws NullPointerException
   * there.
   */
  public Provider<J_2> okHttpClientProvider;

  public Provider<Json> jsonProvider;

  @Override
  public BackendApi get() {
    return provideApiService(okHttpClientProvider.get(), jsonProvider.get());
  }

  /**
   * Static, so callers that already hold both arguments can skip the providers.
   */
  public static BackendApi provideApiService(J_2 okHttpClient, Json json) {
    return Preconditions.d(AppModule.INSTANCE.provideBackendApi(okHttpClient, json));
  }
}
