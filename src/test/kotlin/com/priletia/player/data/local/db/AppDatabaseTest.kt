/*
 * Gives each test a new in-memory Room database and closes it afterwards. Each test gets its DAOs
 * from AppModule's provider functions, writes rows, and checks what the queries return. The tests
 * cover channels replaced per playlist, playlists filtered by their active flag, favorites and
 * history with pruning, and EPG programs read by time. No test depends on another, because no rows
 * survive from one database to the next.
 */
package com.priletia.player.data.local.db

import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.local.db.entity.FavoriteEntity
import com.priletia.player.data.local.db.entity.HistoryEntity
import com.priletia.player.data.local.db.entity.PlaylistEntity
import com.priletia.player.di.AppModule
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The app's AppDatabase (AppDatabase_Impl, found by Room by name) in memory, read and written
 * through the DAOs AppModule hands to the repositories.
 */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /**
     * Rebuilt before every test, so each test starts from empty tables.
     */
    private lateinit var db: AppDatabase

    @Before
    fun setUp() {
        // An in-memory database has no file, so its rows are gone once it is closed in tearDown.
        db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext<Context>(), AppDatabase::class.java).build()
    }

    @After
    fun tearDown() = db.close()

    private fun channel(playlistId: Int, name: String, category: String, type: String = "live", sortOrder: Int = 0) =
        ChannelEntity(playlistId = playlistId, channelId = null, name = name, logo = null, streamUrl = "http://host/$name", category = category, streamType = type, sortOrder = sortOrder)

    @Test
    fun channelsAreReplacedPerPlaylistAndRead() = runBlocking {
        val dao = AppModule.provideChannelDao(db)
        dao.replaceByPlaylist(1, listOf(channel(1, "News 24", "News", sortOrder = 0), channel(1, "Old", "News", sortOrder = 1)))
        dao.replaceByPlaylist(2, listOf(channel(2, "Sport One", "Sports", sortOrder = 0), channel(2, "Film", "Movies", "movie", 1)))
        // Replacing playlist 1 again drops "Old" but leaves playlist 2's two rows alone.
        dao.replaceByPlaylist(1, listOf(channel(1, "News 24", "News", sortOrder = 0)))

        assertEquals(listOf("News 24"), dao.getByPlaylist(1).map { it.name })
        // One row from playlist 1 plus two from playlist 2 gives 3.
        assertEquals(3, dao.getAll().size)
        assertEquals(3, dao.getTotalCount())
        assertEquals(2, dao.getCountByPlaylist(2))
        // The lowercase query finds "Sport One", and nothing else matches.
        assertEquals(listOf("Sport One"), dao.search("sport").map { it.name })
        // Movies is left out because its only channel, "Film", has the type "movie", not "live".
        assertEquals(listOf("News", "Sports"), dao.getCategories("live").first().map { it.name })
        assertEquals(listOf("News", "Sports", "Movies"), dao.getAllCategories().map { it.name })
        assertEquals(listOf("Film"), dao.observeByCategoryAndType("Movies", "movie").first().map { it.name })

        // single() would fail if the replace had left more than one row for playlist 1.
        val id = dao.getByPlaylist(1).single().id
        dao.toggleFavorite(id)
        assertTrue(dao.getById(id)!!.isFavorite)
        // The Arabic name is set by matching the channel's name, and the Arabic category by
        // matching the category's name.
        dao.updateNameAr("News 24", "أخبار")
        dao.updateCategoryAr("News", "الأخبار")
        assertEquals("أخبار", dao.getById(id)!!.nameAr)
        assertEquals("الأخبار", dao.getAllCategories().first().nameAr)

        // The ChannelDao the content provider gives (ContentDaoImpl) works on the same table.
        AppModule.provideContentDao(db).deleteAll()
        assertEquals(0, dao.getTotalCount())
    }

    @Test
    fun playlistsAreReplacedAndFilteredByActive() = runBlocking {
        val dao = AppModule.providePlaylistDao(db)
        fun playlist(id: Int, active: Boolean) =
            PlaylistEntity(id = id, hotelId = 7, name = "P$id", url = "http://host/$id.m3u", username = null, password = null, epgUrl = null, isActive = active, sortOrder = id)
        dao.replaceAll(listOf(playlist(1, true), playlist(2, false)))
        // Only playlist 1 is active, so it is the only one returned.
        assertEquals(listOf(1), dao.getActive().map { it.id })

        // The replace removes playlists 1 and 2, which is why getById(1) gives null below.
        dao.replaceAll(listOf(playlist(3, true)))
        assertEquals(listOf(3), dao.getAll().map { it.id })
        assertEquals(listOf(3), dao.observeAll().first().map { it.id })
        assertEquals("P3", dao.getById(3)!!.name)
        assertNull(dao.getById(1))
    }

    @Test
    fun favoritesAndHistoryRoundTrip() = runBlocking {
        val favorites = AppModule.provideFavoriteDao(db)
        favorites.insertFavorite(FavoriteEntity(channelId = 5))
        assertTrue(favorites.isFavorite(5))
        assertEquals(listOf(5), favorites.getAll().map { it.channelId })
        favorites.removeFavorite(5)
        assertFalse(favorites.isFavorite(5))

        val history = AppModule.provideHistoryDao(db)
        history.insert(HistoryEntity(channelId = 1, watchedAt = 1_000, channelName = "One"))
        history.insert(HistoryEntity(channelId = 2, watchedAt = 2_000, channelName = "Two", streamType = "movie"))
        // Stores a position of 60 s and a duration of 90 min for channel 2.
        history.updatePosition(2, 60_000, 5_400_000)
        val entries = history.getAll()
        // Newest first: watchedAt 2000 comes before 1000.
        assertEquals(listOf(2, 1), entries.map { it.channelId })
        assertEquals(60_000L, entries.first().lastPositionMs)
        assertEquals(5_400_000L, entries.first().durationMs)

        // 120 rows plus the two earlier ones make 122, and prune is expected to leave 100.
        repeat(120) { history.insert(HistoryEntity(channelId = 3, watchedAt = 3_000L + it)) }
        history.prune()
        assertEquals(100, history.getAll().size)
        history.clearAll()
        assertTrue(history.getAll().isEmpty())
    }

    @Test
    fun programsAreReadByTime() = runBlocking {
        // Nothing in the app writes epg_programs yet, so the rows go in through SQL.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO epg_programs (channel_id, title, description, start_time, end_time) VALUES " +
                "(1, 'Past', NULL, 0, 1000), (1, 'Now', NULL, 1000, 2000), (1, 'Next', NULL, 2000, 3000), (2, 'Other', NULL, 1000, 2000)"
        )
        val dao = AppModule.provideEpgProgramDao(db)
        // At now = 1500 only "Now" (1000–2000) is airing on channel 1.
        assertEquals("Now", dao.getCurrentProgram(1, now = 1500)!!.title)
        // "Past" and "Now" have already started, so only "Next", starting at 2000, is upcoming.
        assertEquals(listOf("Next"), dao.getUpcomingPrograms(1, now = 1500, limit = 5).map { it.title })
        // Gives the current program of each listed channel: "Now" for channel 1 and "Other" for
        // channel 2.
        assertEquals(listOf("Now", "Other"), dao.getCurrentProgramsForChannels(listOf(1, 2), now = 1500).map { it.title })
        assertEquals(3, dao.getProgramsForChannel(1).size)
    }
}
