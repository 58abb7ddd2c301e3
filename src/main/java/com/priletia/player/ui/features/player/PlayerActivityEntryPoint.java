/*
 * Hilt entry point on the activity component: PlayerBaseActivity casts its generated component to
 * this type and calls injectPlayerActivity once to fill PlayerActivity's injected members.
 */
package com.priletia.player.ui.features.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlayerActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PlayerActivityEntryPoint {
  void injectPlayerActivity(PlayerActivity playerActivity);
}
