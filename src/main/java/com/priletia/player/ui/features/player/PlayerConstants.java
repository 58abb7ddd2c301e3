/*
 * Empty abstract class; being abstract, it cannot be instantiated.
 */
package com.priletia.player.ui.features.player;

public abstract class PlayerConstants {
}
