/*
 * Supplies the Json binding from AppModule.provideJson, which takes no arguments, so this factory
 * has no providers and one shared InstanceHolder.INSTANCE can serve every caller.
 */
package com.priletia.player.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JsonFactory implements Factory<Json> {
  @Override
  public Json get() {
    return provideJson();
  }

  public static Json provideJson() {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideJson());
  }

  /**
   * The nested holder delays creating INSTANCE until it is first accessed.
   */
  public static final class InstanceHolder {
    public static final JsonFactory INSTANCE = new JsonFactory();
  }
}
