package app.data.source

interface CountSource {
    suspend fun refreshPlaylist(playlistId: Int)
}
