package com.priletia.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.e_2;
import dagger.internal.x_2;
import dagger.internal.y_2;

import kotlinx.serialization.json.Json;

@e_2
@x_2
@y_2
public final class JsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static Json provideJson() {
    return Preconditions.d(AppModule.INSTANCE.provideJson());
  }

  /**
   * Holder class: the shared factory is created only when INSTANCE is first read. The factory
   * holds no state.
   */
  public static final class InstanceHolder {
    public static final JsonFactory INSTANCE = new JsonFactory();
  }
}
