/*
 * Pairs a stored playlist with its channel count for display.
 */
package com.priletia.player.ui.features.settings

import com.priletia.player.data.local.db.entity.PlaylistEntity

data class PlaylistInfoItem(
    val playlist: PlaylistEntity,
    val channelCount: Int,
)
