package app.data.source

import app.model.Playlist
import app.model.Hotel

data class RemoteCommand(val id: Int, val command: String, val payload: String?)

/**
 * [total] is 0 while the number of steps is not known yet.
 */
data class SyncProgress(val current: Int = 0, val total: Int = 0, val message: String = "") {
    val isComplete: Boolean get() = total > 0 && current >= total
}

data class SyncResult(
    val success: Boolean,
    val settings: Hotel? = null,
    val playlists: List<Playlist> = emptyList(),
    val commands: List<RemoteCommand> = emptyList(),
    val appVersion: String? = null
)
