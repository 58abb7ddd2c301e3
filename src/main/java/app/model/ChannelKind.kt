package app.model

/**
 * [value] is the stream_type string stored in the channels table.
 */
enum class ChannelKind(val value: String, val label: String) {
    LIVE("live", "Live TV"),
    MOVIE("movie", "Movies"),
    SERIES("series", "Series")
}
