package app.model

enum class PlaylistType { M3U, XTREAM }

/** The playlist as the sync hands it on. */
typealias ChannelItem = Playlist

/** The hotel settings as the backend sends them. */
typealias Hotel = HotelSettings
