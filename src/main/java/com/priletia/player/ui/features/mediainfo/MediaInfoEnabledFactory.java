/*
 * Supplies the media info enabled flag as a Dagger factory: get boxes the result of
 * provideEnabled, which reads MediaInfoActivityRetainedModule.isEnabled and so always yields true.
 */
package com.priletia.player.ui.features.mediainfo;

import dagger.internal.ScopeMetadata;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaInfoEnabledFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provideEnabled();
  }

  public static boolean provideEnabled() {
    return MediaInfoModule.MediaInfoActivityRetainedModule.isEnabled();
  }

  /**
   * Holds one shared factory, created when this holder class is first initialized.
   */
  public static final class InstanceHolder {
    public static final MediaInfoEnabledFactory INSTANCE = new MediaInfoEnabledFactory();
  }
}
