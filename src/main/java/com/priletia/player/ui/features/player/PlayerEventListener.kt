/*
 * Turns Media3 player callbacks into screen state: it logs play, state and track changes, calls
 * playNext when playback ends with the loading flag set, and on each ready state rebuilds the
 * video quality list and sets the title to Auto. Errors are logged and reported through the view
 * model, then the player is stopped and emptied.
 */
package com.priletia.player.ui.features.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import com.priletia.player.core.AppLogger

/**
 * Listener for ExoPlayer playback events. Handles playback state changes,
 * track changes, and errors.
 *
 * @param viewModel The PlayerViewModel for callbacks.
 * @param player The ExoPlayer instance.
 * @param loadingState The flag checked when playback ends.
 * @param playlistState The state receiving the video track list.
 * @param titleState The state receiving the current title.
 */
class PlayerEventListener(
    private val viewModel: PlayerViewModel,
    private val player: ExoPlayer,
    private val loadingState: MutableState<Boolean>,
    private val playlistState: MutableState<List<Pair<Int, String>>>,
    private val titleState: MutableState<String>
) : Player.Listener {

    override fun onIsPlayingChanged(
        isPlaying: Boolean
    ) {
        AppLogger.info("ExoPlayer isPlaying: $isPlaying")
    }

    override fun onPlaybackStateChanged(
        playbackState: Int
    ) {
        AppLogger.info("ExoPlayer state: $playbackState")
        // STATE_ENDED alone does not advance; the loading flag must also be true, otherwise
        // nothing happens.
        if (playbackState == Player.STATE_ENDED &&
            isLoading(loadingState)
        ) {
            viewModel.playNext()
        } else if (
            playbackState == Player.STATE_READY
        ) {
            val ts = player.currentTracks
            // Sorting is per group before the groups are joined, so bitrates ascend only within
            // each group.
            val pl = ts.groups
                .filter {
                    it.type ==
                        androidx.media3.common.C
                            .TRACK_TYPE_VIDEO
                }
                .flatMap { g ->
                    (0 until g.length).mapNotNull { i ->
                        g.getTrackFormat(i).let {
                            // A 1280x720 track at 2500000 bps gives the pair of 2500000 and
                            // 1280x720 2500kbps; tracks whose average bitrate is not positive are
                            // dropped.
                            val b =
                                "${it.width}x${it.height} " +
                                "${it.averageBitrate / 1000}kbps"
                            if (it.averageBitrate > 0) {
                                Pair(it.averageBitrate, b)
                            } else null
                        }
                    }.sortedBy { p -> p.first }
                }
            setPlaylist(
                playlistState, pl
            )
            // Each READY transition, not only the first, resets the shown title to Auto.
            setCurrentTitle(
                titleState, "Auto"
            )
        }
    }

    override fun onPlayerError(
        error: PlaybackException
    ) {
        AppLogger.error(
            "ExoPlayer error: " +
            "${error.localizedMessage}"
        )
        viewModel.showError(
            "Playback error: " +
            "${error.localizedMessage}"
        )
        player.stop()
        // Afterwards the player is idle with no items, so new media must be set before it can play
        // again.
        player.clearMediaItems()
    }

    override fun onTracksChanged(
        tracks: Tracks
    ) {
        AppLogger.info(
            "ExoPlayer tracks changed: " +
            "${tracks.groups.size}"
        )
    }
}
