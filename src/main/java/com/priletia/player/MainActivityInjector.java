/*
 * Entry point installed in the activity component, declaring the single method through which a
 * MainActivity receives member injection.
 */
package com.priletia.player;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(
    topLevelClass = MainActivity.class
)
@GeneratedEntryPoint
public interface MainActivityInjector {
  void injectMainActivity(MainActivity mainActivity);
}
