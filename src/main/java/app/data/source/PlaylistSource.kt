/*
 * Declares one suspend call that refreshes a playlist chosen by its id.
 */
package app.data.source

interface PlaylistSource {
    suspend fun refreshPlaylist(playlistId: Int)
}
