package com.priletia.player.ui.features.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

/**
 * Cleanup effect for releasing the ExoPlayer when the composable leaves the composition.
 *
 * Saves the playback position before releasing.
 *
 * @param playerState The player state.
 * @param viewModel The PlayerViewModel.
 * @param index The index the position is saved under.
 */
class PlayerReleaseEffect(
    private val playerState: MutableState<ExoPlayer?>,
    private val viewModel: PlayerViewModel,
    private val index: Int
) : DisposableEffectResult {
    /**
     * Runs once when the effect leaves the composition. If no player was ever stored, nothing is
     * saved or released.
     */
    override fun dispose() {
        getPlayer(playerState)?.let { p ->
            viewModel.savePosition(index, p.currentPosition, p.duration)
            // The position is saved first because the save reads position and duration from this
            // player, and release comes after.
            p.release()
        }
    }
}
