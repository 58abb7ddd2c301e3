package com.priletia.player.ui.features.player

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.priletia.player.MainActivity
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import com.priletia.player.testing.StandInServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * PlayerScreen in the app's MainActivity: the stand-in's stream plays, play/pause reaches the player, and leaving the
 * screen stores the position.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()

    @After
    fun tearDown() = db.close()

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    @Test
    fun streamPlaysAndPlayPauseToggles() {
        val prefs = AppPreferences(app)
        runBlocking { prefs.clearAll() }
        val channelDao = AppModule.provideChannelDao(db)
        runBlocking {
            channelDao.replaceByPlaylist(1, listOf(ChannelEntity(playlistId = 1, channelId = null, name = "Al Palm News", logo = null,
                streamUrl = StandInServer.url + "stream/al-palm-news", category = "News")))
        }
        val channels = AppModule.provideContentRepository(channelDao, AppModule.provideFavoriteDao(db), AppModule.provideHistoryDao(db), AppModule.provideEpgProgramDao(db))
        val api = AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson())
        val sync = AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), channelDao,
            AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), channelDao, prefs, app), app)
        val vm = PlayerViewModel(channels, prefs, sync, app)
        val id = runBlocking { channels.getAllChannels().single().id }

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = id, onBack = {}, viewModel = vm) }
        waitFor("playing") { vm.isPlaying.value }
        vm.togglePlayPause()
        waitFor("paused") { !vm.isPlaying.value }
        vm.togglePlayPause()
        waitFor("playing again") { vm.isPlaying.value }

        // Leaving the screen saves the position on the channel's history record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.setContent { }
        val history = AppModule.provideHistoryDao(db)
        waitFor("position saved") { runBlocking { history.getAll().singleOrNull()?.lastPositionMs ?: 0L } > 0L }
    }
}
