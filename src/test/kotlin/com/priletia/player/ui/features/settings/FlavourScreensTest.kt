package com.priletia.player.ui.features.settings

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.local.db.entity.PlaylistEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import com.priletia.player.ui.features.ostora.OstoraHomeScreen
import com.priletia.player.ui.features.settings.admin.AdminSettingsScreen
import com.priletia.player.ui.features.settings.admin.AdminSettingsViewModel
import com.priletia.player.ui.features.ultimate.UltimateHomeScreen
import com.priletia.player.ui.features.ultimate.UltimateHomeViewModel
import com.priletia.player.ui.features.welcome.HotelWelcomeScreen
import com.priletia.player.ui.features.welcome.HotelWelcomeViewModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController

/**
 * The settings, admin, playlist info, Ultimate, welcome and Ostora screens with their view models
 * over the app's classes (in-memory database, real preferences). With SCREENS_DIR set, each
 * screen is also written there as a PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
class FlavourScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var prefs: AppPreferences
    private val api by lazy { AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson()) }
    private val sync by lazy {
        val playlists = AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), prefs, app)
        AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), playlists, app)
    }

    @Before
    fun setUp() {
        // Nothing answers here, so the weather lookups fail at once instead of going out
        System.setProperty("priletia.iplocation.url", "http://127.0.0.1:9")
        System.setProperty("priletia.weather.url", "http://127.0.0.1:9")
        System.setProperty("priletia.backend.url", "http://127.0.0.1:9/")
        prefs = AppPreferences(app).also { p -> io { p.clearAll() } }
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        io {
            AppModule.providePlaylistDao(db).replaceAll(listOf(PlaylistEntity(id = 1, hotelId = 7, name = "Hotel TV", url = "http://127.0.0.1:9/tv.m3u", username = null, password = null, epgUrl = null)))
            AppModule.provideChannelDao(db).replaceByPlaylist(1, listOf("News 24", "Sport One").mapIndexed { i, name ->
                ChannelEntity(playlistId = 1, channelId = null, name = name, logo = null, streamUrl = "http://127.0.0.1:9/$i", category = "News", sortOrder = i)
            })
        }
    }

    /** The view models built here, cleared after each test as the app's ViewModelStore would. */
    private val store = ViewModelStore()

    private fun <T : ViewModel> kept(vm: T): T = vm.also { store.put("vm${it.hashCode()}", it) }

    private val shown = mutableListOf<ActivityController<ComponentActivity>>()

    @After
    fun tearDown() {
        // An animation still running would leave Compose's process-wide frame request pending past this test
        shown.forEach { it.pause().stop().destroy() }
        // The process-wide DataStore must not be left waiting on a coroutine of this test's main thread
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        store.clear()
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(10) }
        db.close()
        listOf("priletia.iplocation.url", "priletia.weather.url", "priletia.backend.url").forEach { System.clearProperty(it) }
    }

    /** Runs [block] off the main thread while the main looper keeps running (view models resume there). */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> io(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (!condition()) {
            if (System.currentTimeMillis() >= deadline) println("on screen: " + texts())
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The Compose roots of every window (the activity's and its dialogs'). */
    private fun roots(): List<ViewRootForTest> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        return views.flatMap { composeRoots(it) }
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots().flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    private fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)
    }

    private fun shows(text: String) = text in texts()

    /** Presses the clickable element that shows [text]. */
    private fun click(text: String) {
        nodes().first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            .config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Replaces the text of the last text field on screen (a dialog's when one is open). */
    private fun type(text: String) {
        nodes().last { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    private fun show(content: @Composable () -> Unit): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { shown += it }.get()
        activity.setContent { MaterialTheme(colorScheme = darkColorScheme()) { Surface { content() } } }
        return activity
    }

    private fun shot(activity: ComponentActivity, name: String) {
        val dir = System.getenv("SCREENS_DIR") ?: return
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File(dir).mkdirs()
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun settingsScreenShowsItsEntriesAndStoresTheSleepTimer() {
        io { prefs.setPasscode("123456") }
        val activity = show { SettingsScreen({}, {}, {}, kept(SettingsViewModel(app, prefs, api))) }
        waitFor("settings") { shows("Admin settings") }
        listOf("Admin settings", "Add playlist", "Sleep timer", "Playlist info", "Auto-play next channel", "Test API", "Check DB", "Log out").forEach {
            assertTrue(it, shows(it))
        }
        shot(activity, "settings")
        click("30 min")
        waitFor("sleep timer stored") { io { prefs.sleepTimerMinutesFlow.first() } == 30 }
    }

    @Test
    fun adminScreenOpensOnlyWithTheAdminPin() {
        io { prefs.setAdminPin("1357") }
        val activity = show { AdminSettingsScreen({}, kept(AdminSettingsViewModel(app, prefs, sync))) }
        waitFor("PIN entry") { shows("Enter the admin PIN") }
        type("0000")
        click("Unlock")
        waitFor("wrong PIN") { shows("Wrong PIN") }
        assertTrue(!shows("Auto Detect (IP)"))
        type("1357")
        click("Unlock")
        waitFor("admin screen") { shows("Auto Detect (IP)") }
        shot(activity, "admin-settings")
    }

    @Test
    fun ultimateHomeListsTheLiveChannelsAndPreviewsTheSelectedOne() {
        val channels = AppModule.provideContentRepository(AppModule.provideChannelDao(db), AppModule.provideFavoriteDao(db), AppModule.provideHistoryDao(db), AppModule.provideEpgProgramDao(db))
        val vm = kept(UltimateHomeViewModel(channels, sync, AppModule.provideEpgRepository(AppModule.provideEpgProgramDao(db)), prefs, app))
        var opened = -1
        val activity = show { UltimateHomeScreen({ opened = it }, {}, vm) }
        waitFor("channel list") { shows("News 24") && shows("Sport One") }
        waitFor("first channel selected") { vm.streamUrl.value == "http://127.0.0.1:9/0" }
        shot(activity, "ultimate-home")
        click("Sport One")
        waitFor("player opened") { opened > 0 }
        assertEquals(io { channels.getAllChannels() }.first { it.name == "Sport One" }.id, opened)
        waitFor("last channel stored") { io { prefs.lastChannelIdFlow.first() } == opened }
    }

    @Test
    fun ostoraHomeTilesOpenTheirRoutes() {
        val opened = mutableListOf<String>()
        val activity = show {
            OstoraHomeScreen(
                { opened += "live" }, { opened += "movies" }, { opened += "series" }, { opened += "search" },
                { opened += "favorites" }, { opened += "history" }, { opened += "playlists" }, { opened += "settings" },
                { opened += "exit" }
            )
        }
        waitFor("tiles") { shows("Live TV") && shows("Movies") && shows("Series") }
        shot(activity, "ostora-home")
        click("Movies")
        click("Series")
        // Exit asks first; only its confirmation exits.
        click("Exit")
        waitFor("exit dialog") { shows("Close the app?") }
        assertEquals(listOf("movies", "series"), opened)
        nodes().last { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Exit" } == true }
            .config[SemanticsActions.OnClick].action!!()
        assertEquals(listOf("movies", "series", "exit"), opened)
    }

    @Test
    fun playlistInfoListsThePlaylistWithItsChannelCount() {
        val vm = kept(PlaylistInfoViewModel(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), sync, prefs))
        val activity = show { PlaylistInfoScreen({}, vm) }
        waitFor("playlist") { shows("Hotel TV") && shows("Type m3u · 2 channels") }
        shot(activity, "playlist-info")
    }

    @Test
    fun hotelWelcomeShowsTheStoredTextsAndContinues() {
        io {
            prefs.saveSettings("Grand Hotel", "Welcome to your room", "أهلاً وسهلاً", null, null, false, null, null, "ltr", 5, "#FFFFFF", "#000000", false, null, "top_right", 80, "1357")
        }
        var continued = false
        val activity = show { HotelWelcomeScreen({ continued = true }, kept(HotelWelcomeViewModel(sync, prefs, app))) }
        waitFor("welcome") { shows("Grand Hotel") && shows("Welcome to your room") && shows("Continue") }
        shot(activity, "hotel-welcome")
        click("Continue")
        assertTrue(continued)
    }
}
