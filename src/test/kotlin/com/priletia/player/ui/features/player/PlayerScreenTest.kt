package com.priletia.player.ui.features.player

import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.media3.common.C
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import kotlinx.coroutines.flow.first
import androidx.activity.compose.setContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.priletia.player.MainActivity
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.data.remote.model.backend.DeviceInfo
import com.priletia.player.data.remote.model.backend.RegisterDeviceRequest
import com.priletia.player.di.AppModule
import com.priletia.player.drainMainLooper
import com.priletia.player.testing.StandInServer
import com.priletia.player.ui.theme.RoseProTheme
import java.io.File
import java.net.URI
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * PlayerScreen in the app's MainActivity over the stand-in's streams: playback and play/pause, the position stored
 * on leaving, an unreachable stream retried, remote keys, the kiosk PIN, and a screenshot with the controls.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerScreenTest {
    @get:Rule val compose = createEmptyComposeRule().also { it.mainClock.autoAdvance = false }

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    private val prefs = AppPreferences(app).also { runBlocking { it.clearAll() } }
    private val api = AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson())

    @After
    fun tearDown() {
        // A view model's preference write finishes on the main looper; the next test's writes would queue behind it.
        drainMainLooper()
        db.close()
    }

    /** Runs the main looper and the composition's clock (emulated time for the screen), 50 ms at a time, until the condition holds. */
    private fun waitFor(what: String, seconds: Int = 20, condition: () -> Boolean) = com.priletia.player.waitFor(what, seconds, ::step, condition)

    private fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.mainClock.advanceTimeBy(50)
        Thread.sleep(10)
    }

    /** The player's view model over channels that play the stand-in's streams of these names. */
    private fun viewModelOver(vararg streams: String): PlayerViewModel {
        val channelDao = AppModule.provideChannelDao(db)
        runBlocking {
            channelDao.replaceByPlaylist(1, streams.mapIndexed { i, name -> ChannelEntity(playlistId = 1, channelId = null, name = name,
                logo = null, streamUrl = StandInServer.url + "stream/$name", category = "News", sortOrder = i) })
        }
        val channels = AppModule.provideContentRepository(channelDao, AppModule.provideFavoriteDao(db), AppModule.provideHistoryDao(db), AppModule.provideEpgProgramDao(db))
        val sync = AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), channelDao,
            AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), channelDao, prefs, app), app)
        return PlayerViewModel(channels, prefs, sync, app)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** What the stand-in was asked, a line per request. */
    private val standInLog = File(System.getProperty("java.io.tmpdir"), "stand-in-${URI(StandInServer.url).port}.log")

    private fun firstId() = runBlocking { AppModule.provideChannelDao(db).getAll().minOf { it.id } }

    @Test
    fun streamPlaysAndPlayPauseToggles() {
        val vm = viewModelOver("al-palm-news")
        val id = firstId()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = id, onBack = {}, viewModel = vm) }
        // The test stream plays far faster than real time (Robolectric's audio track takes every frame at once),
        // so it may already have ended, and it plays out within milliseconds: from a pause at 30 s, the view model's
        // isPlaying is taken at each change of the player's, and the first time it plays, the toggle pauses it.
        waitFor("the stream played") { vm.playerState.value == Player.STATE_READY || vm.playerState.value == Player.STATE_ENDED }
        val player = playerIn(activity.window.decorView)!!
        player.pause()
        player.seekTo(30_000)
        val seen = mutableListOf<Boolean>()
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                seen += vm.isPlaying.value
                if (seen == listOf(true)) vm.togglePlayPause()
            }
        })
        vm.togglePlayPause()
        waitFor("playing, then paused") { seen == listOf(true, false) && !player.playWhenReady }
        // From 30 s again: under Robolectric, a player paused the moment it starts stays buffering when played on.
        player.seekTo(30_000)
        vm.togglePlayPause()
        waitFor("playing again") { seen.getOrNull(2) == true }

        // Leaving the screen saves the position on the channel's history record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.setContent { }
        val history = AppModule.provideHistoryDao(db)
        waitFor("position saved") { runBlocking { history.getAll().singleOrNull()?.lastPositionMs ?: 0L } > 0L }
    }

    @Test
    fun aResumePositionIsWhereThePlayerStarts() {
        val vm = viewModelOver("resumed-news")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), initialResume = 60_000, onBack = {}, viewModel = vm) }
        // Looked at as soon as the screen has built its player, before the (fast) test stream can have played far.
        waitFor("the player") { playerIn(activity.window.decorView) != null }
        val start = playerIn(activity.window.decorView)!!.currentPosition
        assertTrue("$start", start >= 60_000)
    }

    @Test
    fun unreachableStreamShowsTheErrorAndIsRetriedWithBackoff() {
        fun requests() = standInLog.readLines().count { it.startsWith("GET /stream/missing-news ") }
        val before = requests()
        val vm = viewModelOver("missing-news")
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) }
        waitFor("the playback error") { vm.errorMessage.value?.startsWith("Playback error") == true }
        compose.onNodeWithText(vm.errorMessage.value!!).assertExists()
        // Each failure is counted and the stream prepared again; from the third on, after a backoff.
        waitFor("three failures", 60) { vm.retryCount.value >= 3 }
        waitFor("the backoff") { vm.errorMessage.value?.startsWith("Reconnecting") == true }
        compose.onNodeWithText("Server busy \u2014 auto-retrying\u2026").assertExists()
        waitFor("a fourth failure", 60) { vm.retryCount.value >= 4 }
        assertTrue("stream requests: ${requests() - before}", requests() - before >= 4)
    }

    @Test
    fun remoteKeysOnATelevision() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // A (fast) test stream that ends would move on by itself.
        runBlocking { prefs.setAutoPlayNext(false) }
        val vm = viewModelOver("one", "two", "three")
        // The name a sync's translation stores is what the channel list shows.
        runBlocking { AppModule.provideChannelDao(db).updateNameAr("two", "Deux") }
        var exits = 0
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, onExit = { exits++ }, viewModel = vm) }
        waitFor("channel one") { vm.streamUrl.value?.endsWith("/one") == true }
        fun press(key: Int) = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))

        // Digits choose a channel by its number in the list once typing pauses.
        press(KeyEvent.KEYCODE_3)
        waitFor("the typed number") { shows("3") }
        // The screen checks the pause against the wall clock.
        Thread.sleep(2_000)
        waitFor("channel three") { vm.streamUrl.value?.endsWith("/three") == true }
        // MENU opens the channel list; the d-pad and Enter choose from it.
        press(KeyEvent.KEYCODE_MENU)
        waitFor("the channel list") { shows("2. Deux") && shows("1. one") }
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_ENTER)
        waitFor("channel two") { vm.streamUrl.value?.endsWith("/two") == true }
        // Volume keys show the overlay; ESC goes to the settings.
        press(KeyEvent.KEYCODE_VOLUME_UP)
        waitFor("the volume overlay") { shows("Volume") }
        press(KeyEvent.KEYCODE_ESCAPE)
        assertEquals(1, exits)
    }

    @Test
    fun fiveLogoTapsAskForTheAdminPin() {
        runBlocking { prefs.setAdminPin("2468") }
        val vm = viewModelOver("al-palm-news")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) }
        waitFor("the stream") { vm.streamUrl.value != null }

        // Five taps on the watermark logo (bottom end, 60 dp) open the PIN dialog.
        repeat(5) { compose.onRoot().performTouchInput { click(Offset(width - 42.dp.toPx(), height - 42.dp.toPx())) } }
        waitFor("the PIN dialog") { shows("Enter the admin PIN") }
        fun pin() = compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text
        compose.onNode(hasSetTextAction()).performTextInput("1111")
        waitFor("the PIN typed") { pin().length == 4 }
        compose.onNodeWithText("OK").performClick()
        waitFor("the wrong PIN refused") { pin().isEmpty() }
        compose.onNodeWithText("Enter the admin PIN").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("2468")
        compose.onNodeWithText("OK").performClick()
        waitFor("the kiosk exit") { shows("Exit kiosk") }
        compose.onNodeWithText("Remove admin").assertExists()
    }

    private fun playerIn(view: View): ExoPlayer? = when (view) {
        is PlayerView -> view.player as ExoPlayer?
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { playerIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    fun controlsSeekChooseTheAudioTrackAndTheSleepTimerPauses() {
        val vm = viewModelOver("al-palm-news")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) }
        waitFor("the stream played") { vm.playerState.value == Player.STATE_READY || vm.playerState.value == Player.STATE_ENDED }
        val player = playerIn(activity.window.decorView)!!
        fun tap(label: String) {
            // A tap on the video brings the controls back when they have hidden themselves.
            if (!shows(label)) compose.onRoot().performTouchInput { click(center) }.also { repeat(10) { step() } }
            compose.onAllNodesWithText(label).onLast().performClick()
            step()
        }

        // Paused at 30 s, the buttons move 10 s either way.
        player.pause()
        player.seekTo(30_000)
        tap("Sleep")
        tap("Off")
        compose.onNodeWithContentDescription("Forward").performClick()
        step()
        assertEquals(40_000L, player.currentPosition)
        compose.onNodeWithContentDescription("Rewind").performClick()
        step()
        assertEquals(30_000L, player.currentPosition)
        player.play()

        // The stand-in's stream has one audio track and no subtitles.
        tap("Audio")
        waitFor("the audio tracks") { shows("Track 1") }
        tap("Track 1")
        assertEquals(listOf(C.TRACK_TYPE_AUDIO), player.trackSelectionParameters.overrides.keys.map { it.type })
        tap("Subtitles")
        waitFor("no subtitles") { shows("No subtitles") }
        tap("Close")
        // Auto in the quality dialog drops every override.
        tap("Auto")
        waitFor("the quality dialog") { shows("Quality") }
        compose.onNode(hasText("Auto") and hasAnyAncestor(isDialog())).performClick()
        step()
        assertEquals(emptySet<Any>(), player.trackSelectionParameters.overrides.keys)

        tap("Sleep")
        tap("15 min")
        waitFor("the countdown") { shows("Sleep in 15 min") }
        repeat(15) { compose.mainClock.advanceTimeBy(60_000); step() }
        waitFor("paused by the sleep timer") { !player.playWhenReady }
        waitFor("the timer cleared") { runBlocking { prefs.sleepTimerMinutesFlow.first() } == 0 }
    }

    @Test
    fun aPlayerBuiltAgainAfterAChannelThatIsNotFoundReleasesTheOneBefore() {
        runBlocking { prefs.setAutoPlayNext(false) }
        val vm = viewModelOver("one", "two")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) }
        waitFor("channel one") { vm.playerState.value == Player.STATE_READY || vm.playerState.value == Player.STATE_ENDED }
        val first = playerIn(activity.window.decorView)!!
        // A channel that is not there leaves no stream, and the video goes; the next channel builds a new player.
        vm.loadChannel(firstId() + 5)
        waitFor("channel not found") { vm.errorMessage.value == "Channel not found" && playerIn(activity.window.decorView) == null }
        vm.loadChannel(firstId() + 1)
        waitFor("channel two") { playerIn(activity.window.decorView).let { it != null && it !== first } }
        assertEquals(Player.STATE_IDLE, first.playbackState)
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    fun theChannelListKeepsTheFocusedRowInView() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        runBlocking { prefs.setAutoPlayNext(false) }
        val vm = viewModelOver(*Array(30) { "c${it + 1}" })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) }
        waitFor("channel one") { vm.streamUrl.value?.endsWith("/c1") == true }
        fun press(key: Int) = activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        press(KeyEvent.KEYCODE_MENU)
        waitFor("the channel list") { shows("1. c1") }
        // Down to the last of the thirty rows: it is scrolled into view.
        repeat(29) { press(KeyEvent.KEYCODE_DPAD_DOWN); step() }
        repeat(40) { step() }
        val row = compose.onNodeWithText("30. c30").fetchSemanticsNode()
        assertTrue("${row.positionInRoot}", row.positionInRoot.y >= 0 && row.positionInRoot.y + row.size.height <= compose.onRoot().fetchSemanticsNode().size.height)
    }

    @Test
    fun aTickerOfOneTextKeepsScrolling() {
        runBlocking {
            prefs.saveSettings("Palm Hotel", null, null, null, null, true, "Welcome to the Palm Hotel", null, "ltr", 1000, "#FFFFFF", "#202020",
                false, null, "top_right", 80, "2468")
        }
        val vm = viewModelOver("al-palm-news")
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) }
        waitFor("the ticker") { shows("Welcome to the Palm Hotel") }
        fun x() = compose.onNodeWithText("Welcome to the Palm Hotel").fetchSemanticsNode().positionInRoot.x
        // A pass takes 2 s at this speed; after the first few, the text still moves.
        repeat(100) { step() }
        val seen = (1..20).map { step(); step(); x() }.toSet()
        assertTrue("$seen", seen.size > 5)
    }

    @Test
    fun aChannelThatNeverLoadsShowsTheTimeoutMessage() {
        // No channels: the view model keeps polling for them, the screen gives up after 90 s.
        val vm = viewModelOver()
        Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .setContent { PlayerScreen(channelIndex = 0, onBack = {}, viewModel = vm) }
        step()
        compose.mainClock.advanceTimeBy(91_000)
        waitFor("the timeout message") { shows("Channel loading timed out \u2014 try another channel") }
    }

    @Test
    fun heartbeatGoesToTheBackendEveryThirtySeconds() {
        fun beats() = standInLog.readLines().count { it.startsWith("POST /api/v1/devices/heartbeat ") }
        runBlocking { prefs.setDeviceToken(api.registerDevice(RegisterDeviceRequest("123456", DeviceInfo("00:00", "test", "15", "8.6.1", "t1"))).body()!!.deviceToken!!) }
        val before = beats()
        viewModelOver("harbour-news").loadChannel(firstId())
        waitFor("the first heartbeat") { beats() == before + 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29))
        Thread.sleep(500)
        assertEquals(before + 1, beats())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor("the second heartbeat") { beats() == before + 2 }
        // It names the channel the player last loaded.
        val last = standInLog.readLines().last { it.startsWith("POST /api/v1/devices/heartbeat ") }
        assertTrue(last, last.contains("channel=harbour-news "))
    }

    @Test
    fun anEndedStreamMovesToTheNextChannelOnlyWithAutoPlayOn() {
        runBlocking { prefs.setAutoPlayNext(false) }
        val vm = viewModelOver("one", "two")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) }
        // Ready or already ended (the test stream plays far faster than real time); then a second before its end.
        waitFor("channel one") { vm.playerState.value == Player.STATE_READY || vm.playerState.value == Player.STATE_ENDED }
        val player = playerIn(activity.window.decorView)!!.apply { seekTo(119_000) }
        waitFor("the end of channel one") { vm.playerState.value == Player.STATE_ENDED }
        repeat(10) { step() }
        assertTrue(vm.streamUrl.value!!.endsWith("/one"))
        // Switched on, the next end moves on.
        runBlocking { prefs.setAutoPlayNext(true) }
        repeat(10) { step() }
        player.seekTo(119_000)
        waitFor("channel two") { vm.streamUrl.value?.endsWith("/two") == true }
    }

    @Test
    @Config(qualifiers = "w960dp-h540dp-land-mdpi")
    fun nextAfterAResumedMovieStartsTheNextOneAtItsStart() {
        runBlocking { prefs.setAutoPlayNext(false) }
        val vm = viewModelOver("harbour-memories", "night-ferry")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { PlayerScreen(channelIndex = firstId(), initialResume = 90_000, onBack = {}, viewModel = vm) }
        waitFor("the resumed movie") { (playerIn(activity.window.decorView)?.currentPosition ?: 0L) >= 90_000 }
        // Next goes by the channel list, which the view model loads after the stream.
        waitFor("the channel list") { vm.channels.value.size == 2 }
        val player = playerIn(activity.window.decorView)!!
        // Where each seek took the player, by stream.
        val seeks = mutableListOf<Pair<String, Long>>()
        player.addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks += new.mediaItem?.localConfiguration?.uri.toString() to new.positionMs
            }
        })
        compose.onNodeWithContentDescription("Next").performClick()
        waitFor("the next movie") { vm.streamUrl.value?.endsWith("/night-ferry") == true && player.currentMediaItem?.localConfiguration?.uri == android.net.Uri.parse(vm.streamUrl.value) }
        repeat(10) { step() }
        assertEquals(emptyList<Pair<String, Long>>(), seeks.filter { it.first.endsWith("/night-ferry") })
    }

    /** A screenshot of the player with its controls, the ticker from the hotel settings and the logo (target/run/player-controls.png). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w960dp-h540dp-land-xhdpi")
    fun screenshotWithTheControlsAndOverlays() {
        runBlocking {
            prefs.saveSettings("Palm Hotel", null, null, null, null, true, "Welcome to the Palm Hotel", null, "ltr", 60, "#FFFFFF", "#202020",
                false, null, "top_right", 80, "2468")
        }
        val vm = viewModelOver("al-palm-news")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.setContent { RoseProTheme { PlayerScreen(channelIndex = firstId(), onBack = {}, viewModel = vm) } }
        waitFor("the player") { vm.playerState.value != Player.STATE_IDLE }
        // Two seconds more for the ticker to scroll in and the seek row to show, then a tap to bring the controls up.
        repeat(40) { step() }
        playerIn(activity.window.decorView)!!.run { pause(); seekTo(30_000) }
        compose.onRoot().performTouchInput { click(center) }
        repeat(10) { step() }
        compose.onNodeWithText("Welcome to the Palm Hotel").assertExists()
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/run").mkdirs()
        File("target/run/player-controls.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
