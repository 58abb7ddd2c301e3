package com.priletia.player.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.model.Playlist

/**
 * Refreshes every playlist in parallel on the IO dispatcher, one deferred per playlist.
 */
internal fun CoroutineScope.fullSyncFanout(
    playlists: List<Playlist>,
    repo: SyncRepositoryImpl,
    total: Int,
): List<Deferred<Unit>> = playlists.mapIndexed { i, pl ->
    async(Dispatchers.IO) { fullSyncPlaylistRefresher(repo, i, total, pl) }
}
