package com.priletia.player.ui.features.player

import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.source.DataSource
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import com.priletia.player.drainMainLooper
import com.priletia.player.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PlayerViewModel over the app's repositories as AppModule builds them, an in-memory database and the real preferences. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var prefs: AppPreferences
    private lateinit var channels: DataSource
    private val store = ViewModelStore()

    @Before
    fun setUp() = runBlocking {
        prefs = AppPreferences(app).also { it.clearAll() }
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        channels = AppModule.provideContentRepository(
            AppModule.provideChannelDao(db), AppModule.provideFavoriteDao(db),
            AppModule.provideHistoryDao(db), AppModule.provideEpgProgramDao(db)
        )
        AppModule.provideChannelDao(db).replaceByPlaylist(1, listOf("One", "Two", "Three").mapIndexed { i, name ->
            ChannelEntity(playlistId = 1, channelId = null, name = name, logo = null, streamUrl = "http://127.0.0.1/$name", category = "News", sortOrder = i)
        })
    }

    /** A view model as Hilt builds it, cleared after the test as the app's ViewModelStore would. */
    private fun viewModel(): PlayerViewModel {
        val api = AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson())
        val playlists = AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), prefs, app)
        val sync = AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), playlists, app)
        return PlayerViewModel(channels, prefs, sync, app).also { store.put("vm${it.hashCode()}", it) }
    }

    @After
    fun tearDown() {
        // DataStore runs a write's transform in the caller's context: a view model's write must finish on
        // the main looper before the test ends, or the next test's writes queue behind it for good.
        drainMainLooper()
        store.clear()
        drainMainLooper(5)
        db.close()
    }

    private fun ids() = runBlocking { channels.getAllChannels().map { it.id } }

    @Test
    fun nextAndPreviousMoveThroughTheChannelList() {
        val vm = viewModel()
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
    fun idZeroReopensTheLastChannel() = runBlocking {
        val two = ids()[1]
        viewModel().loadChannel(two)
        waitFor("last channel stored") { runBlocking { prefs.lastChannelIdFlow.first() } == two }
        val next = viewModel()
        next.loadChannel(0)
        waitFor("last channel reopened") { next.streamUrl.value == "http://127.0.0.1/Two" }
    }
}
