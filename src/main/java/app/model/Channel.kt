/*
 * Describes one stream entry of a playlist: its URL, logo, category and ChannelKind, plus optional
 * series, season, episode, cover, rating and genre details. Defaults let callers leave these
 * optional fields out.
 */
package app.model

/**
 * id and playlistId are required Ints, while channelId is a separate nullable String.
 */
data class Channel(
    val id: Int,
    val playlistId: Int,
    val channelId: String?,
    val number: Int? = null,
    val name: String,
    val nameAr: String? = null,
    val logo: String?,
    val streamUrl: String,
    val category: String?,
    val categoryAr: String? = null,
    val streamType: ChannelKind,
    val isFavorite: Boolean = false,
    val seriesId: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val parentalLocked: Boolean = false,
    val tmdbId: String? = null,
    val catchupDays: Int = 0,
    val coverUrl: String? = null,
    val description: String? = null,
    val year: String? = null,
    val rating: String? = null,
    val genre: String? = null
) {
    /** The translated name a sync stores, null until there is one. */
    val displayName: String? get() = nameAr
}
