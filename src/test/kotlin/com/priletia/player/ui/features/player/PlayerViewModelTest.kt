package com.priletia.player.ui.features.player

import android.app.Application
import android.os.Looper
import android.view.KeyEvent
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.source.DataSource
import com.priletia.player.MainActivity
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** PlayerViewModel over the app's repositories as AppModule builds them, an in-memory database and the real preferences. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var prefs: AppPreferences
    private lateinit var channels: DataSource
    private lateinit var vm: PlayerViewModel

    @Before
    fun setUp() = runBlocking {
        prefs = AppPreferences(app).also { it.clearAll() }
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        channels = AppModule.provideContentRepository(
            AppModule.provideChannelDao(db), AppModule.provideFavoriteDao(db),
            AppModule.provideHistoryDao(db), AppModule.provideEpgProgramDao(db)
        )
        val api = AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson())
        val playlists = AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), prefs, app)
        val sync = AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), playlists, app)
        AppModule.provideChannelDao(db).replaceByPlaylist(1, listOf("One", "Two", "Three").mapIndexed { i, name ->
            ChannelEntity(playlistId = 1, channelId = null, name = name, logo = null, streamUrl = "http://127.0.0.1/$name", category = "News", sortOrder = i)
        })
        vm = PlayerViewModel(channels, prefs, sync, app).also { store.put("vm", it) }
    }

    private val store = ViewModelStore()

    @After
    fun tearDown() {
        // DataStore runs a write's transform in the caller's context: a view model's write must finish on
        // the main looper before the test ends, or the next test's writes queue behind it for good.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        store.clear()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        db.close()
    }

    /** Runs the main looper (where viewModelScope resumes) until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
    }

    private fun ids() = runBlocking { channels.getAllChannels().map { it.id } }

    @Test
    fun nextAndPreviousMoveThroughTheChannelList() {
        val (one, two, three) = ids()
        vm.loadChannel(one)
        waitFor("first channel and the list") { vm.streamUrl.value == "http://127.0.0.1/One" && vm.channels.value.size == 3 }
        vm.nextChannel()
        waitFor("second channel") { vm.streamUrl.value == "http://127.0.0.1/Two" }
        vm.nextChannel()
        waitFor("third channel") { vm.streamUrl.value == "http://127.0.0.1/Three" && vm.playingIndex.value == 2 }
        vm.nextChannel()
        vm.previousChannel()
        waitFor("back to the second") { vm.selectedChannelState.value?.id == two && vm.playingIndex.value == 1 }
        assertEquals(listOf(one, two, three), vm.channels.value.map { it.id })
    }

    @Test
    fun lastChannelAndHistoryWithThePositionAreStored() = runBlocking {
        val two = ids()[1]
        vm.loadChannel(two)
        waitFor("channel loaded") { vm.streamUrl.value == "http://127.0.0.1/Two" }
        val history = AppModule.provideHistoryDao(db)
        waitFor("history record") { runBlocking { history.getAll().any { it.channelId == two } } }
        assertEquals(two, prefs.lastChannelIdFlow.first())
        assertEquals("live", history.getAll().single().streamType)

        vm.savePosition(two, 42_000L, 120_000L)
        waitFor("position saved") { runBlocking { history.getAll().single().lastPositionMs == 42_000L } }
        assertEquals(120_000L, history.getAll().single().durationMs)

        // Id 0 opens the last channel
        val next = PlayerViewModel(channels, prefs, AppModule.provideSyncRepository(
            AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson()),
            prefs, AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db),
            AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), prefs, app), app
        ), app).also { store.put("next", it) }
        next.loadChannel(0)
        waitFor("last channel reopened") { next.streamUrl.value == "http://127.0.0.1/Two" }
    }

    @Test
    fun sleepTimerAndVolumeBoostKeepTheirOwnSettings() = runBlocking {
        assertEquals(100, vm.volumeBoost.first())
        vm.setSleepTimer(30)
        vm.setVolumeBoost(150)
        waitFor("settings stored") { runBlocking { prefs.sleepTimerMinutesFlow.first() == 30 && prefs.volumeBoostFlow.first() == 150 } }
        assertEquals(0, prefs.lastChannelIdFlow.first())
    }

    @Test
    fun kioskPinIsTheStoredAdminPin() = runBlocking {
        prefs.setAdminPin("4321")
        assertTrue(vm.verifyKioskPin("4321"))
        assertFalse(vm.verifyKioskPin("0000"))
        assertFalse(vm.verifyKioskPin(""))
    }

    @Test
    fun keysReachTheListenerThroughMainActivity() {
        val keys = mutableListOf<Int>()
        vm.setKeyListener { keys += it; true }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_7))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_7))
        vm.setKeyListener(null)
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_8))
        assertEquals(listOf(KeyEvent.KEYCODE_7), keys)
    }
}
