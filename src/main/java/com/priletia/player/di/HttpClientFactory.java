/*
 * Builds the OkHttpClient binding from an AuthInterceptor taken from authInterceptorProvider,
 * delegating to AppModule.provideOkHttpClient. ApiServiceFactory consumes the resulting client
 * when it creates the BackendApi.
 */
package com.priletia.player.di;

import com.priletia.player.data.remote.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HttpClientFactory implements Factory<OkHttpClient> {
  public Provider<AuthInterceptor> authInterceptorProvider;

  @Override
  public OkHttpClient get() {
    return provideHttpClient(authInterceptorProvider.get());
  }

  /**
   * Only forwards the interceptor and rejects a null client with a NullPointerException.
   */
  public static OkHttpClient provideHttpClient(AuthInterceptor authInterceptor) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(authInterceptor));
  }
}
