/*
 * Runs the app's full sync end to end under Robolectric, taking every part from the generated
 * Dagger singleton component so preferences, Room, the backend client and both repositories share
 * state as they do in the app. setUp has to run first: it starts the StandInServer process, clears
 * preferences and registers a device, so that later calls carry a device token. Each test then
 * drives fullSync, refreshPlaylist, sendHeartbeat or a view model, and reads back what landed in
 * preferences, the database, the status flow or the HTTP log.
 */
package com.priletia.player.data.repository

import com.priletia.player.ui.features.settings.PlaylistInfoViewModel
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.data.source.SyncProgress
import com.priletia.player.DaggerAppComponent
import com.priletia.player.PrileTiaApplication
import com.priletia.player.drainMainLooper
import com.priletia.player.waitFor
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.remote.model.backend.DeviceInfo
import com.priletia.player.data.remote.model.backend.RegisterDeviceRequest
import com.priletia.player.testing.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Full sync as the app's DaggerAppComponent wires it, against the stand-in backend and playlist hosts. */
@RunWith(RobolectricTestRunner::class)
class SyncRepositoryTest {
    /**
     * The Robolectric application; its generated component supplies each of the lateinit fields
     * below.
     */
    private val app: PrileTiaApplication = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var prefs: AppPreferences
    private lateinit var sync: SyncRepositoryImpl
    private lateinit var playlists: PlaylistRepositoryImpl

    @Before
    fun setUp() = runBlocking {
        // Reading the lazy url starts the server once per JVM and sets the system properties that
        // point the backend at it, before the component below hands out its backend API.
        StandInServer.url
        val component = app.generatedComponent() as DaggerAppComponent.SingletonC
        // Clearing first means the hotel name, PIN and token asserted later can only come from
        // this test's own registration and sync.
        prefs = component.appPreferencesProvider.get().also { it.clearAll() }
        db = component.appDatabaseProvider.get()
        val api = component.backendApiProvider.get()
        playlists = component.playlistSourceProvider.get() as PlaylistRepositoryImpl
        sync = component.syncSourceProvider.get() as SyncRepositoryImpl
        // Registers with the code the backend accepts; the !! calls make setUp fail at once if the
        // answer has no body or no device token.
        val body = api.registerDevice(RegisterDeviceRequest("123456", DeviceInfo("00:00", "test", "15", "8.6.1", "t1"))).body()!!
        // With the token stored, the later sync and heartbeat calls go out authenticated.
        prefs.setDeviceToken(body.deviceToken!!)
    }

    @Test
    fun forcedSyncStoresSettingsPlaylistsAndChannels() = runBlocking {
        val progress = mutableListOf<SyncProgress>()
        // The collector runs as a child of runBlocking and records each status emitted while
        // fullSync runs; it is cancelled afterwards, or runBlocking would wait on the open collect
        // and never return.
        val collector = launch { sync.statusFlow().collect { progress += it } }
        // true forces the sync; the next test contrasts it with false.
        val result = sync.fullSync(true)
        collector.cancel()

        assertTrue(result.success)
        assertEquals("Grand Palm Hotel", prefs.hotelNameFlow.first())
        assertEquals("0000", prefs.adminPinFlow.first())
        assertTrue(prefs.tickerEnabledFlow.first())
        // Playlist ids come back as 1 then 2.
        assertEquals(listOf(1, 2), db.getPlaylistDao().getAll().map { it.id })
        val channels = db.getChannelDao().getAll()
        // Playlist 1 yields only live entries, while playlist 2 yields all three stream types.
        assertEquals(setOf("live"), channels.filter { it.playlistId == 1 }.map { it.streamType }.toSet())
        assertEquals(setOf("live", "movie", "series"), channels.filter { it.playlistId == 2 }.map { it.streamType }.toSet())
        assertTrue(channels.any { it.playlistId == 3 && it.name == "Palm Story" && it.year == "2021" })
        // Every channel of playlist 1 must end up with a category.
        assertTrue(channels.filter { it.playlistId == 1 }.all { it.category != null })
        // The last status reports completion with isComplete set.
        assertTrue(progress.any { it.message.startsWith("Sync complete") && it.isComplete })
        // Each of the two playlists counts a step while it downloads; the last step is the end of the sync.
        assertEquals(listOf(Triple(1, 3, "Downloading Hotel TV..."), Triple(2, 3, "Downloading Premium IPTV...")),
            progress.filter { it.message.startsWith("Downloading ") && it.current > 0 }.map { Triple(it.current, it.total, it.message) }.sortedBy { it.first })
    }

    @Test
    fun unchangedPlaylistIsNotRewrittenAndRecentSyncIsSkipped() = runBlocking {
        // The first forced sync fills the tables, so the second forced sync sees playlist content
        // it has already stored.
        sync.fullSync(true)
        val channelDao = db.getChannelDao()
        val news = channelDao.getByPlaylist(1).first()
        // A user favourite lives only on the stored row, so if the second sync rewrote playlist 1
        // the flag would be lost.
        channelDao.toggleFavorite(news.id)
        sync.fullSync(true)
        assertTrue("same hash keeps the rows", channelDao.getById(news.id)!!.isFavorite)

        // Emptying playlist 1 makes any rewrite by the following unforced sync visible.
        channelDao.deleteByPlaylistId(1)
        // false lets the repository skip because the last sync was moments ago, and it still
        // reports success.
        val skipped = sync.fullSync(false)
        assertTrue(skipped.success)
        assertTrue("a sync under 24 h does nothing", channelDao.getByPlaylist(1).isEmpty())
    }

    @Test
    fun failedDownloadKeepsTheChannels() = runBlocking {
        sync.fullSync(true)
        val playlistDao = db.getPlaylistDao()
        // Only playlist 1 is pointed at a path the server does not serve; the other rows are
        // passed through unchanged.
        playlistDao.replaceAll(playlistDao.getAll().map { if (it.id == 1) it.copy(url = StandInServer.url + "playlists/gone.m3u") else it })
        val before = db.getChannelDao().getByPlaylist(1)
        // This refresh hits a failed download for playlist 1.
        playlists.refreshPlaylist(1)
        // The rows read before the refresh must equal the rows after it.
        assertEquals(before, db.getChannelDao().getByPlaylist(1))
        // This guards against the comparison passing on two empty lists.
        assertTrue(before.isNotEmpty())
    }

    @Test
    fun arabicNamesComeFromTranslate() = runBlocking {
        // The language is set before the sync so the sync asks for Arabic category names.
        prefs.setAppLanguage("ar")
        sync.fullSync(true)
        val channelDao = db.getChannelDao()
        val news = channelDao.getAll().first { it.category == "News" }.id
        // The Arabic name arrives after fullSync returns, so the test polls; the DAO call is
        // wrapped in its own runBlocking inside the predicate.
        waitFor("the translation") { runBlocking { channelDao.getById(news)!!.categoryAr } != null }
        assertEquals("أخبار", channelDao.getById(news)!!.categoryAr)
    }

    @Test
    fun heartbeatStoresLatencyAndReturnsCommands() = runBlocking {
        // -1 is stored first, so the >= 0 check proves that sendHeartbeat wrote a measured
        // latency.
        prefs.setLastConnectionLatency(-1)
        // What the HTTP client logs (its headers) while the heartbeat carries the device token.
        val logged = java.util.Collections.synchronizedList(mutableListOf<String>())
        val handler = object : java.util.logging.Handler() {
            override fun publish(record: java.util.logging.LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // The handler is attached to the java.util.logging logger named after OkHttp's client,
        // where the client's log lines arrive on the JVM.
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler)
        val commands = sync.sendHeartbeat()
        // The handler is removed right after the call so it records only the heartbeat's traffic.
        java.util.logging.Logger.getLogger("okhttp3.OkHttpClient").removeHandler(handler)
        // The server answers with two commands, in this order.
        assertEquals(listOf("sync", "message"), commands.map { it.command })
        assertTrue(prefs.lastConnectionLatencyFlow.first() >= 0)
        // The header name must be logged while no line contains the token value, so the
        // Authorization value is hidden; the collected lines serve as the failure message.
        assertTrue(logged.toString(), logged.any { it.startsWith("Authorization:") } && logged.none { prefs.getDeviceToken()!! in it })
    }

    @Test
    fun playlistInfoSyncsWhenNoPlaylistIsStored() {
        // The view model is built by hand, with the component's DAOs and this test's sync
        // repository.
        val component = app.generatedComponent() as DaggerAppComponent.SingletonC
        val store = ViewModelStore()
        val info = PlaylistInfoViewModel(component.playlistDaoProvider.get(), component.channelDaoProvider.get(), sync, prefs)
            .also { store.put("info", it) }
        // setUp stored no playlists, so the view model has to fetch them itself before the list
        // reaches two entries.
        waitFor("the playlists") { info.items.value.size >= 2 }
        // The playlist sync brings the playlists; their channels come with the next full sync.
        assertEquals(listOf("Hotel TV", "Premium IPTV"), info.items.value.map { it.playlist.name })
        // Clearing the store and then draining the main looper keeps work posted by the view model
        // from running into the next test.
        store.clear()
        drainMainLooper(5)
    }
}
