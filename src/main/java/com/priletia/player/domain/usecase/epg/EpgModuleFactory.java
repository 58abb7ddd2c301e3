/*
 * Supplies EpgUseCaseModule by calling its no-argument constructor, so it needs no providers and
 * one shared InstanceHolder.INSTANCE suffices.
 */
package com.priletia.player.domain.usecase.epg;

import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EpgModuleFactory implements Factory<EpgUseCaseModule> {
  @Override
  public EpgUseCaseModule get() {
    return provideEpgModule();
  }

  /**
   * Returns a new EpgUseCaseModule each call, with no null check since new never yields null.
   */
  public static EpgUseCaseModule provideEpgModule() {
    return new EpgUseCaseModule();
  }

  public static final class InstanceHolder {
    public static final EpgModuleFactory INSTANCE = new EpgModuleFactory();
  }
}
