/*
 * Syncs with a backend through suspend calls; fullSync defaults forceSync to false, and heartbeat
 * and syncCommands both return RemoteCommand lists.
 */
package app.data.source

import app.model.Hotel
import kotlinx.coroutines.flow.SharedFlow

interface SyncSource {
    suspend fun sendHeartbeat(): List<RemoteCommand>

    suspend fun fullSync(forceSync: Boolean = false): SyncResult

    /**
     * Read without suspending, unlike every other member.
     */
    fun statusFlow(): SharedFlow<SyncProgress>

    suspend fun getDeviceToken(): String?

    suspend fun syncSettings(): Hotel?

    suspend fun syncPlaylists()

    suspend fun syncCommands(): List<RemoteCommand>
}
