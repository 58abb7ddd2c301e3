/*
 * Refreshes one playlist's channels during a full sync and reports progress first. If the refresh
 * fails, the error is logged and not rethrown.
 */
package com.priletia.player.data.repository

import com.priletia.player.core.PrileTiaLogger
import app.model.Playlist
import app.data.source.SyncProgress

internal suspend fun fullSyncPlaylistRefresher(
    repo: SyncRepositoryImpl,
    i: Int,
    total: Int,
    pl: Playlist,
) {
    try {
        // The step is 1-based, so index 0 with a total of 3 emits step 1 of 3.
        repo.progressFlow.emit(SyncProgress(i + 1, total, "Downloading ${pl.name}..."))
        PrileTiaLogger.info("fullSync: refreshing playlist '${pl.name}' (${pl.url})")
        repo.playlistRepository.refreshPlaylistChannels(pl.id)
    } catch (e: Exception) {
        PrileTiaLogger.error("fullSync: refresh failed for '${pl.name}'", e)
    }
}
