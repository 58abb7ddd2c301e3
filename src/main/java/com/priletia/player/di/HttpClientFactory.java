package com.priletia.player.di;

import com.priletia.player.data.remote.interceptor.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import javax.inject.Provider;

import okhttp3.J_2;

@e_2
@x_2
@y_2
public final class HttpClientFactory implements Factory<J_2> {
  /**
   * Interceptor handed to AppModule.provideOkHttpClient. It must be assigned before get().
   */
  public Provider<AuthInterceptor> authInterceptorProvider;

  @Override
  public J_2 get() {
    return provideHttpClient(authInterceptorProvider.get());
  }

  /**
   * Keeps no client itself. Reuse depends on how callers scope this factory.
   */
  public static J_2 provideHttpClient(AuthInterceptor authInterceptor) {
    return Preconditions.d(AppModule.INSTANCE.provideOkHttpClient(authInterceptor));
  }
}
