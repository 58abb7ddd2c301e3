/*
 * Returns a fresh, unconfigured PictureInPictureParams builder on every call.
 */
package com.priletia.player.ui.features.player;

import android.app.PictureInPictureParams;

public abstract class PictureInPictureUtils {
  public static PictureInPictureParams.Builder createPipParamsBuilder() {
    return new PictureInPictureParams.Builder();
  }
}
