/*
 * Supplies the player enabled flag as a Dagger factory: get boxes provideEnabled, which reads
 * PlayerActivityRetainedModule.isEnabled and so always yields true.
 */
package com.priletia.player.ui.features.player;

import dagger.internal.ScopeMetadata;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerEnabledFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return PlayerModule.PlayerActivityRetainedModule.isEnabled();
  }

  /**
   * Holds one shared factory, created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final PlayerEnabledFactory INSTANCE = new PlayerEnabledFactory();
  }
}
