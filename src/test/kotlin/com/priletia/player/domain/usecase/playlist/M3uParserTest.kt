/*
 * Feeds M3uParser a small in-memory playlist and checks which entries become channels, how their
 * attributes and kinds are read, and how the batch size and the deduplication flag limit the
 * result.
 */
package com.priletia.player.domain.usecase.playlist

import app.model.ChannelKind
import org.junit.Assert.assertEquals
import org.junit.Test

class M3uParserTest {
    /**
     * Five entries; the last has no http URL and is expected to be dropped, which leaves four
     * channels.
     */
    private val m3u = """
        #EXTM3U
        #EXTINF:-1 tvg-id="news.1" tvg-logo="http://h/news.png" group-title="News" tvg-chno="7",News One
        http://h/live/news1.ts
        #EXTINF:-1 tvg-id="" group-title="Cinema",Big Film
        http://h/movie/u/p/11.mp4
        #EXTINF:-1 group-title="Shows",Show S01 E02
        http://h/series/u/p/21.mp4
        #EXTINF:-1 group-title="Kids Series",Cartoon
        http://h/live/kids.ts
        #EXTINF:-1,No Url
        not-a-url
    """.trimIndent().lineSequence()

    @Test
    fun parsesAttributesAndKinds() {
        // Int.MAX_VALUE keeps the batch limit out of play, and false leaves deduplication off.
        val channels = M3uParser().parseChannels(m3u, Int.MAX_VALUE, false)
        assertEquals(listOf("News One", "Big Film", "Show S01 E02", "Cartoon"), channels.map { it.name })
        // Kind follows the URL path (/live/, /movie/, /series/), except Cartoon: its URL is under
        // /live/ but its group title contains Series, so it comes out as SERIES.
        assertEquals(listOf(ChannelKind.LIVE, ChannelKind.MOVIE, ChannelKind.SERIES, ChannelKind.SERIES), channels.map { it.streamType })
        val news = channels[0]
        assertEquals("news.1", news.channelId)
        assertEquals("http://h/news.png", news.logo)
        assertEquals("News", news.category)
        assertEquals(7, news.number)
        assertEquals("http://h/live/news1.ts", news.streamUrl)
        val episode = channels[2]
        // "S01 E02" in the name gives series id Show, season 1, episode 2; Cartoon has no such
        // pattern, so its series id stays null.
        assertEquals(Triple("Show", 1, 2), Triple(episode.seriesId, episode.seasonNumber, episode.episodeNumber))
        assertEquals(null, channels[3].seriesId)
    }

    @Test
    fun stopsAtBatchSizeAndDeduplicatesNames() {
        // With a batch size of 2, parsing stops after the first two channels.
        assertEquals(2, M3uParser().parseChannels(m3u, 2, false).size)
        val twice = (m3u.toList() + m3u.toList()).asSequence()
        // Repeating the text gives eight channel entries; with deduplication on, the repeated
        // names are dropped and four remain.
        assertEquals(4, M3uParser().parseChannels(twice, Int.MAX_VALUE, true).size)
    }
}
