/*
 * On any playback error, stops the player and empties its media items, so playback cannot resume
 * until new items are set.
 */
package com.priletia.player.ui.features.ultimate

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class PlaybackErrorListener(val player: ExoPlayer) : Player.Listener {
    public override fun onPlayerError(error: PlaybackException) {
        this.player.stop()
        this.player.clearMediaItems()
    }
}
