/*
 * On disposal, releases the player held in the shared state, if there is one, then sets the state
 * to null so later readers never get a released player.
 */
package com.priletia.player.ui.features.ultimate

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

class PlayerDisposable(val controller: MutableState<ExoPlayer?>) : DisposableEffectResult {
    public override fun dispose() {
        val player: ExoPlayer? = controller.value
        player?.release()
        controller.value = null
    }
}
