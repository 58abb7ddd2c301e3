package com.priletia.player.ui.features.settings

import com.priletia.player.data.local.db.entity.PlaylistEntity
import kotlinx.coroutines.flow.FlowCollector

class PlaylistEntitiesCollector(
    private val viewModel: PlaylistInfoViewModel,
) : FlowCollector<List<PlaylistEntity>> {

    override suspend fun emit(value: List<PlaylistEntity>) {
        collectItems(value)
    }

    /**
     * Reads playlists from the DAO again rather than using the emitted list, so rows added by a
     * sync are included.
     */
    suspend fun collectItems(list: List<PlaylistEntity>) {
        // While still loading and no playlists are stored, sync before listing them
        if (list.isEmpty() && viewModel.mutableLoading.value) {
            viewModel.syncRepository.syncPlaylists()
            val all = viewModel.playlistDao.getAll()
            // A full sync runs only if the playlist sync left the table still empty.
            if (all.isEmpty()) {
                viewModel.syncRepository.fullSync(true)
            }
        }
        // Cleared after the first emission, so later emissions skip the sync branch unless loading
        // is set back to true.
        viewModel.mutableLoading.value = false
        val playlists = viewModel.playlistDao.getAll()
        viewModel.mutableItems.value = playlists.map { playlist ->
            val countChannels = viewModel.channelDao.getCountByPlaylist(playlist.id)
            PlaylistInfoItem(playlist, countChannels)
        }
    }
}
