/*
 * Holds one channel's resumable playback point, copied from a watch history entry by
 * ContinueWatchingViewModel.
 */
package com.priletia.player.ui.features.continuewatching

data class ContinueWatchingItem(
    val channelId: Int,
    val channelName: String,
    val channelLogo: String?,
    val lastPositionMs: Long,
    val durationMs: Long,
    val streamType: String,
    val watchedAt: Long,
)
