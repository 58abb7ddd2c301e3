/*
 * Turns M3U playlist lines into Channel objects. parseChannels scans the lines for #EXTINF entries
 * and reads their tvg attributes with the companion regexes. It takes the next line as the stream
 * URL and calls detectType to tag each entry as live, movie or series. The parser keeps no state
 * between calls.
 */
package com.priletia.player.domain.usecase.playlist

import model.Channel
import app.model.ChannelKind
import java.util.Locale

internal class M3uParser {
  /**
   * URL paths are checked before the group title, so a URL containing /series/ is SERIES even in a
   * group named Movies. All checks are case-insensitive substring matches, and anything unmatched
   * is LIVE.
   */
  public fun detectType(url: String, groupTitle: String?): ChannelKind {
    val lower = url.lowercase(Locale.ROOT)
    if (lower.contains("/movie/") || lower.contains("/movies/")) return ChannelKind.MOVIE
    if (lower.contains("/series/")) return ChannelKind.SERIES
    if (groupTitle != null) {
      val g = groupTitle.lowercase(Locale.ROOT)
      if (g.contains("movie") || g.contains("film")) return ChannelKind.MOVIE
      if (g.contains("series") || g.contains("serie")) return ChannelKind.SERIES
    }
    return ChannelKind.LIVE
  }

  public fun parseChannels(
    lines: Sequence<String>,
    batchSize: Int,
    deduplicate: Boolean,
  ): List<Channel> {
    val channels = mutableListOf<Channel>()
    val seen = if (deduplicate) mutableSetOf<String>() else null
    // Ids increase only when a channel is added, so each id equals that channel's index in the
    // returned list.
    var id = 0
    val iterator = lines.iterator()
    // Stops once batchSize channels have been collected. A batchSize of 0 or less returns an empty
    // list.
    while (iterator.hasNext() && channels.size < batchSize) {
      val line = iterator.next().trim()
      if (!line.startsWith("#EXTINF:")) continue
      val name = line.substringAfterLast(",", "").trim()
      // Names are deduplicated before the URL is checked, and empty names are never deduplicated.
      if (deduplicate && name.isNotEmpty() && !seen!!.add(name)) continue
      val logoUrl = logoPattern.find(line)?.groupValues?.getOrNull(1)
      val groupTitle = groupTitlePattern.find(line)?.groupValues?.getOrNull(1)
      val tvgId = tvgIdPattern.find(line)?.groupValues?.getOrNull(1)
      val channelNumber = chnoPattern.find(line)?.groupValues?.getOrNull(1)?.toIntOrNull()
      // An #EXTINF on the final line has no URL, so parsing ends there.
      if (!iterator.hasNext()) break
      // The line after #EXTINF holds the stream URL
      val url = iterator.next().trim()
      // The URL line is consumed even when it is rejected, so a non-URL line right after #EXTINF
      // is dropped along with its entry.
      if (url.isNotEmpty() && (url.startsWith("http") || url.startsWith("rtmp") || url.startsWith("rtsp"))) {
        val type = detectType(url, groupTitle)
        // An episode named like "Show S01 E02" belongs to the series "Show".
        val episode = if (type == ChannelKind.SERIES) episodePattern.find(name) else null
        channels += Channel(
          id = id++,
          playlistId = 0,
          channelId = tvgId,
          number = channelNumber,
          name = name,
          logo = logoUrl,
          streamUrl = url,
          category = groupTitle,
          streamType = type,
          seriesId = episode?.groupValues?.get(1),
          seasonNumber = episode?.groupValues?.get(2)?.toIntOrNull(),
          episodeNumber = episode?.groupValues?.get(3)?.toIntOrNull(),
        )
      }
    }
    return channels
  }

  private companion object {
    val logoPattern = Regex("""tvg-logo="([^"]*)"""")
    val groupTitlePattern = Regex("""group-title="([^"]*)"""")
    val tvgIdPattern = Regex("""tvg-id="([^"]*)"""")
    val chnoPattern = Regex("""tvg-chno="([^"]*)"""")
    /**
     * For "Show S01 E02", the groups are Show, 01 and 02, which give seriesId Show, season 1 and
     * episode 2.
     */
    val episodePattern = Regex("""^(.+?)\s*[Ss](\d+)\s*[Ee](\d+)""")
  }
}
