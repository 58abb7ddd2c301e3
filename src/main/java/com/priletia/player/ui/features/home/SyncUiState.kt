/*
 * Immutable snapshot of the home sync state. The defaults describe an idle state with no message,
 * empty progress and no flagged playlists.
 */
package com.priletia.player.ui.features.home

import app.model.Playlist
import app.data.source.SyncProgress

data class SyncUiState(
    val isSyncing: Boolean = false,
    val progress: SyncProgress = SyncProgress(),
    val message: String? = null,
    val expiredPlaylists: List<Playlist> = emptyList(),
    val expiringPlaylists: List<Playlist> = emptyList()
)
