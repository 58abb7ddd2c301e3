/*
 * Exercises the browse view models and three Compose screens against the app's real content, EPG
 * and sync repositories, each built through AppModule's provider functions over a fresh in-memory
 * database per test. setUp seeds playlist 1, and the lazy channels and sync fields are built only
 * after that, because they read the lateinit db. View-model tests poll StateFlows with await,
 * while screen tests render through show() into Robolectric activities that tearDown destroys
 * before it drains the main looper and closes the database. Tests that need extra data add rows
 * with replaceByPlaylist or with raw SQL.
 */
package com.priletia.player.ui.features

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import com.priletia.player.drainMainLooper
import com.priletia.player.waitFor
import com.priletia.player.ui.features.continuewatching.ContinueWatchingViewModel
import com.priletia.player.ui.features.epg.EPGViewModel
import com.priletia.player.ui.features.favorites.FavoritesViewModel
import com.priletia.player.ui.features.history.HistoryViewModel
import com.priletia.player.ui.features.live.LiveTvViewModel
import com.priletia.player.ui.features.mediainfo.MediaInfoScreen
import com.priletia.player.ui.features.mediainfo.MediaInfoViewModel
import com.priletia.player.ui.features.movies.MoviesScreen
import com.priletia.player.ui.features.movies.MoviesViewModel
import com.priletia.player.ui.features.search.SearchScreen
import com.priletia.player.ui.features.search.SearchViewModel
import com.priletia.player.ui.features.series.SeriesEpisodesViewModel
import java.time.Duration
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The browse view models (and the search screen) over the app's own repositories, built as
 * AppModule builds them, on an in-memory AppDatabase holding two live channels and a movie.
 */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {
    /**
     * The rule creates no activity of its own; show() provides the activities, and the rule only
     * finds and drives their Compose nodes.
     */
    @get:Rule val compose = createEmptyComposeRule()

    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    /**
     * Lazy, so the DAOs are taken from the database that setUp creates; if it were read earlier,
     * the lateinit db would throw.
     */
    private val channels by lazy {
        AppModule.provideContentRepository(AppModule.provideChannelDao(db), AppModule.provideFavoriteDao(db), AppModule.provideHistoryDao(db), AppModule.provideEpgProgramDao(db))
    }

    /**
     * Every helper channel belongs to playlist 1, and sortOrder also makes each stream URL
     * distinct.
     */
    private fun channel(name: String, category: String, type: String = "live", sortOrder: Int) =
        ChannelEntity(playlistId = 1, channelId = null, name = name, logo = null, streamUrl = "http://host/$sortOrder", category = category, streamType = type, sortOrder = sortOrder)

    /** Runs the main looper (and its clock) until [flow] holds a value that passes [ok]. */
    private fun <T> await(flow: StateFlow<T>, ok: (T) -> Boolean): T {
        // The failure message includes the last value seen, so a timeout shows how far the flow
        // got.
        waitFor("a value that passes, still ${flow.value}") { ok(flow.value) }
        return flow.value
    }

    /**
     * Only the live TV and movies view models take this repository, so it is built only in the
     * tests that use them.
     */
    private val sync by lazy {
        val prefs = AppPreferences(app)
        val api = AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson())
        val playlists = AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), prefs, app)
        AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), playlists, app)
    }

    @Before
    fun setUp() = runBlocking {
        // A new in-memory database each test means no rows carry over from an earlier test.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        // Seeds two live channels and one movie with sort orders 0, 1 and 2, which is the order
        // the lists below expect.
        AppModule.provideChannelDao(db).replaceByPlaylist(1, listOf(channel("News 24", "News", sortOrder = 0), channel("Sport One", "Sports", sortOrder = 1), channel("Film", "Movies", "movie", 2)))
    }

    /** The screens a test shows, each in its own activity. */
    private val screens = mutableListOf<ActivityController<ComponentActivity>>()

    /**
     * setup() takes the activity through create, start and resume before the content is set; the
     * controller is kept so tearDown can end it.
     */
    private fun show(content: @Composable () -> Unit) {
        screens += Robolectric.buildActivity(ComponentActivity::class.java).setup().also { it.get().setContent(content = content) }
    }

    @After
    fun tearDown() {
        // Compose's process-wide UI dispatcher must not be left with work posted to the main looper, which the next
        // test starts without: it would never apply snapshot changes again.
        screens.forEach { it.pause().stop().destroy() }
        // Draining runs what destroying the screens posted, before the database underneath them is
        // closed.
        drainMainLooper()
        db.close()
    }

    /**
     * Looks a channel up by name through the repository; first throws if no channel has that name.
     */
    private fun idOf(name: String) = runBlocking { channels.getAllChannels().first { it.name == name }.id }

    @Test
    fun liveTvListsChannelsFiltersByCategoryAndFavouritesShowInFavorites() {
        val live = LiveTvViewModel(channels, sync)

        // The movie is not listed, so the live list holds only News 24 and Sport One.
        await(live.channels) { list -> list.map { it.name } == listOf("News 24", "Sport One") }
        // Categories come from the live channels only, so Movies is absent.
        await(live.categories) { list -> list.map { it.name } == listOf("News", "Sports") }
        live.selectCategory("Sports")
        // Selecting Sports narrows the list to the one channel in that category.
        await(live.channels) { list -> list.map { it.name } == listOf("Sport One") }

        live.toggleFavorite(idOf("Sport One"))
        // The toggle has to reach the live list as well as the database.
        await(live.channels) { list -> list.single().isFavorite }
        val favorites = FavoritesViewModel(channels)
        favorites.loadFavorites()
        // A separate view model reads the same database and finds the favourite.
        await(favorites.favorites) { list -> list.map { it.name } == listOf("Sport One") }
    }

    @Test
    fun aCategoryLeftWithoutMoviesShowsTheEmptyMessage() {
        show { MoviesScreen(onMovieClick = {}, viewModel = MoviesViewModel(channels, sync)) }
        // The screen loads asynchronously, so the test waits until the movie is on screen.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Film").fetchSemanticsNodes().isNotEmpty() }
        // The first node with the text Movies is clicked, which selects that category.
        compose.onAllNodesWithText("Movies")[0].performClick()
        // A later sync leaves the playlist without movies while the category is still selected.
        runBlocking { AppModule.provideChannelDao(db).replaceByPlaylist(1, listOf(channel("News 24", "News", sortOrder = 0))) }
        // The screen must react to the database change on its own and show the empty message
        // instead of a stale list.
        compose.waitUntil(5_000) { compose.onAllNodesWithText("No movies in this category").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun historyIsNewestFirstAndClearedAndContinueWatchingKeepsThePosition() {
        runBlocking {
            // News 24 is saved at position 0 and Film later at 65 000 ms, so Film is the newest
            // entry and the only one expected in continue watching.
            channels.saveHistory(idOf("News 24"), 0, 0, "News 24", null, "live")
            channels.saveHistory(idOf("Film"), 65_000, 600_000, "Film", null, "movie")
        }
        val history = HistoryViewModel(channels)
        history.loadHistory()
        // Newest first: Film, then News 24.
        await(history.channels) { list -> list.map { it.name } == listOf("Film", "News 24") }

        val continueWatching = ContinueWatchingViewModel(AppModule.provideHistoryDao(db))
        continueWatching.loadContinueWatching()
        // single() fails if News 24, saved at position 0, also appeared.
        val item = await(continueWatching.items) { it.isNotEmpty() }.single()
        // The resumable item keeps Film's id and the saved 65 000 ms.
        assertEquals(idOf("Film") to 65_000L, item.channelId to item.lastPositionMs)

        history.clearHistory()
        await(history.channels) { it.isEmpty() }
        // Clearing empties the stored history, not just the view model's list.
        assertEquals(emptyList<Any>(), runBlocking { channels.getHistory() })
    }

    @Test
    fun searchRunsFromTwoLettersAfterThePause() {
        val search = SearchViewModel(channels)
        show { SearchScreen(onChannelClick = {}, viewModel = search) }

        // A single letter goes in first.
        compose.onNode(hasSetTextAction()).performTextInput("s")
        compose.waitForIdle()
        // Past the pause, with time for a query to come back: one letter searches nothing.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        // One letter searches nothing.
        assertEquals(emptyList<Any>(), search.channels.value)

        // "sp" makes two letters, and of the seeded names only Sport One contains them.
        compose.onNode(hasSetTextAction()).performTextInput("p")
        compose.waitForIdle()
        await(search.channels) { list -> list.map { it.name } == listOf("Sport One") }
        // The result has to be rendered as well as held by the view model.
        compose.onNodeWithText("Sport One").assertExists()

        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.waitForIdle()
        // Clearing the field empties the results right away, checked without waiting for the
        // pause.
        assertEquals(emptyList<Any>(), search.channels.value)
    }

    @Test
    fun guideListsProgrammesInTimeOrderAndMarksTheCurrentOne() {
        val id = idOf("News 24")
        // Programme times are set relative to now, so exactly one of them spans the present
        // moment.
        val now = System.currentTimeMillis()
        val hour = 3_600_000L
        // Nothing in the app writes programmes, so they go straight into the table, out of order.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO epg_programs (channel_id, title, description, start_time, end_time) VALUES " +
                "($id, 'Late news', NULL, ${now + hour}, ${now + 2 * hour}), " +
                "($id, 'Morning news', NULL, ${now - 2 * hour}, ${now - hour}), " +
                "($id, 'Midday news', NULL, ${now - hour}, ${now + hour})"
        )
        val guide = EPGViewModel(AppModule.provideEpgRepository(AppModule.provideEpgProgramDao(db)))
        // Loads only the programmes of News 24.
        guide.loadPrograms(id)

        val programs = await(guide.programs) { it.isNotEmpty() }
        // The rows were inserted late, morning, midday, but come back ordered by start time.
        assertEquals(listOf("Morning news", "Midday news", "Late news"), programs.map { it.title })
        // Only Midday news runs from an hour ago to an hour ahead, so it alone is marked as now.
        assertEquals(listOf(false, true, false), programs.map { it.isNow })
        assertEquals("Midday news", await(guide.currentProgram) { it != null }!!.title)
        // Morning news has already ended and Midday news is on now, so only Late news is upcoming.
        assertEquals(listOf("Late news"), await(guide.upcomingPrograms) { it.isNotEmpty() }.map { it.title })
    }

    @Test
    fun movieInfoShowsItsDetailsAndPlaysItAndASeriesListsEpisodesBySeason() {
        runBlocking {
            // Adds a movie with full details and three episodes of one series to playlist 2,
            // inserted out of season and episode order.
            AppModule.provideChannelDao(db).replaceByPlaylist(2, listOf(
                ChannelEntity(playlistId = 2, channelId = null, name = "Blue Oasis", logo = null, streamUrl = "http://host/m", category = "Drama", streamType = "movie", sortOrder = 0, year = "2021", rating = "7.9", genre = "Drama", description = "Two travellers."),
                ChannelEntity(playlistId = 2, channelId = null, name = "Tales 2x1", logo = null, streamUrl = "http://host/e3", category = "Tales", streamType = "series", sortOrder = 1, seriesId = "tales", seasonNumber = 2, episodeNumber = 1),
                ChannelEntity(playlistId = 2, channelId = null, name = "Tales 1x2", logo = null, streamUrl = "http://host/e2", category = "Tales", streamType = "series", sortOrder = 2, seriesId = "tales", seasonNumber = 1, episodeNumber = 2),
                ChannelEntity(playlistId = 2, channelId = null, name = "Tales 1x1", logo = null, streamUrl = "http://host/e1", category = "Tales", streamType = "series", sortOrder = 3, seriesId = "tales", seasonNumber = 1, episodeNumber = 1)))
        }
        val id = idOf("Blue Oasis")
        var played = -1
        // The second callback receives the id that PLAY hands on, and it is stored in played.
        show { MediaInfoScreen(id, false, {}, { played = it }, {}, MediaInfoViewModel(channels)) }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("PLAY").fetchSemanticsNodes().isNotEmpty() }
        // The detail line joins year, rating and genre in one text node.
        compose.onNodeWithText("2021  •  ★ 7.9  •  Drama").assertExists()
        compose.onNodeWithText("Two travellers.").assertExists()
        compose.onNodeWithText("PLAY").performClick()
        // Clicking PLAY hands on the movie's own id.
        assertEquals(id, played)

        val episodes = SeriesEpisodesViewModel(channels)
        episodes.loadEpisodes("tales")
        // Seasons come out ascending, 1 then 2, although season 2 was inserted first.
        await(episodes.seasons) { it == listOf(1, 2) }
        // Season 1 is shown first, and its episodes follow episode number: 1x1 has the higher
        // sortOrder (3 against 2) yet comes before 1x2.
        assertEquals(listOf("Tales 1x1", "Tales 1x2"), await(episodes.filteredEpisodes) { it.isNotEmpty() }.map { it.name })
        episodes.selectSeason(2)
        // Selecting season 2 switches the list to its single episode.
        assertEquals(listOf("Tales 2x1"), episodes.filteredEpisodes.value.map { it.name })
    }
}
