/*
 * Holds doNothing, a static method whose body is empty and has no effect.
 */
package com.priletia.player.ui.features.player;

public abstract class PlayerEmptyHooks {
  public static void doNothing() {
  }
}
