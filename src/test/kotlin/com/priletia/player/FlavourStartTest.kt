package com.priletia.player

import androidx.test.core.app.ApplicationProvider
import com.priletia.player.testing.AppIdRunner
import com.priletia.player.data.local.db.entity.PlaylistEntity
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** Each application id's first screen after an activation against the stand-in. */
@RunWith(AppIdRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class FlavourStartTest {
    private val app = ApplicationProvider.getApplicationContext<PrileTiaApplication>()
    private val component = app.generatedComponent() as DaggerAppComponent.SingletonC
    private val host = AppHost(System.getenv("SCREENS_DIR")?.let { File(it, app.packageName) })

    /** Activates the device with the stand-in's code (the Grand Palm Hotel's by default); returns what the next screen shows. */
    private fun activate(code: String = "123456") = host.activate(code)

    @After
    fun tearDown() = host.close()

    @Test
    @Config(manifest = "com.priletia.player.ultimate")
    fun ultimateOpensTheUltimateHomeWithTheWeatherAndAChosenChannelInThePlayer() {
        val shown = activate()
        // The weather of the city the stand-in's IP location gives
        assertTrue(shown.toString(), "Live channels" in shown && "1 Hotel Info" in shown && "31°C  Clear  Riyadh, Saudi Arabia" in shown)
        // The (fast) test stream would end and auto-play move on.
        runBlocking { component.appPreferencesProvider.get().setAutoPlayNext(false) }
        host.press("Al Palm News")
        host.advance(3_000)
        // The player has loaded it (only the player stores the channel's name).
        assertTrue(host.report("chosen").none { it == "Live channels" })
        runBlocking { assertEquals("Al Palm News", component.appPreferencesProvider.get().lastChannelName.first()) }
    }

    @Test
    @Config(manifest = "com.warif.player")
    fun warifOpensTheUltimateHomeAndKeepsAtMostFiftyChannelsOfAPlaylist() {
        assertTrue(activate().contains("Live channels"))
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("#EXTM3U\n" + (1..60).joinToString("") { "#EXTINF:-1 group-title=\"News\",Channel $it\nhttp://127.0.0.1/$it\n" }))
            runBlocking {
                component.playlistDaoProvider.get().replaceAll(listOf(PlaylistEntity(id = 9, hotelId = 1, name = "Big", url = server.url("/big.m3u").toString(),
                    username = null, password = null, epgUrl = null)))
                component.playlistSourceProvider.get().refreshPlaylist(9)
                assertEquals(50, component.channelDaoProvider.get().getAll().count { it.playlistId == 9 })
            }
        }
    }

    @Test
    @Config(manifest = "com.ostora.pro")
    fun ostoraWelcomesThenContinuesToThePlayer() {
        val welcome = activate()
        assertTrue(welcome.toString(), "Welcome to the Grand Palm Hotel. We wish you a pleasant stay!" in welcome)
        host.press("Continue")
        host.advance(3_000)
        assertTrue(host.report("continued").contains("[button] Sleep"))
    }

    @Test
    @Config(manifest = "com.priletia.player.hotel")
    fun hotelOpensThePlayerOnTheFirstChannel() {
        val shown = activate()
        assertTrue(shown.toString(), "[button] Sleep" in shown && "[button] Channels" in shown)
    }

    @Test
    @Config(manifest = "com.priletia.player.hotel")
    fun aNewerVersionFromTheSyncOffersTheUpdateAtTheNextStart() {
        // The Sea Breeze Resort's sync answer names version 8.7; the hotel build syncs at every start.
        activate("777777")
        host.close()
        fun restart() = AppHost(null).also { it.launch(); it.advance(2_000) }

        // Update: the stand-in has no APK to give, so the failure shows and the start goes on.
        val update = restart()
        assertTrue(update.report("splash").contains(app.getString(R.string.update_available_title)))
        update.press(app.getString(R.string.update_app_now))
        assertTrue(update.advanceUntilShown(MainActivity::class.java.name, 15_000))
        assertEquals("Update failed: HTTP 404", ShadowToast.getTextOfLatestToast())
        update.close()

        // Skip closes the prompt, and the splash goes on as without one.
        val skip = restart()
        skip.press(app.getString(R.string.skip_version))
        skip.advance(500)
        assertTrue(skip.report("skipped").none { it == app.getString(R.string.update_available_title) })
        assertTrue(skip.advanceUntilShown(MainActivity::class.java.name, 15_000))
        skip.close()
    }
}
