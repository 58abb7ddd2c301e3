package app.model

enum class PlaylistType { M3U, XTREAM }

/** The hotel settings as the backend sends them. */
typealias Hotel = HotelSettings
