package com.priletia.player

import androidx.test.core.app.ApplicationProvider
import com.priletia.player.testing.AppIdRunner
import com.priletia.player.testing.StandInServer
import com.priletia.player.data.local.db.entity.PlaylistEntity
import java.io.File
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Each application id's first screen after an activation against the stand-in. */
@RunWith(AppIdRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class FlavourStartTest {
    private val app = ApplicationProvider.getApplicationContext<PrileTiaApplication>()
    private val host = AppHost(System.getenv("SCREENS_DIR")?.let { File(it, app.packageName) })

    /** Activates the device with the stand-in's code for the Grand Palm Hotel; returns what the next screen shows. */
    private fun activate(): List<String> {
        StandInServer.url
        runBlocking { (app.generatedComponent() as DaggerAppComponent.SingletonC).appPreferencesProvider.get().clearAll() }
        host.launch()
        assertTrue(host.advanceUntilShown(MainActivity::class.java.name, 15_000))
        host.advance(2_000)
        host.enter("123456", app.getString(R.string.activate))
        host.advance(6_000)
        return host.report("after activation")
    }

    @After
    fun tearDown() = host.close()

    @Test
    @Config(manifest = "com.priletia.player.mobile")
    fun mobileOpensHome() {
        assertTrue(activate().contains("Home"))
    }

    @Test
    @Config(manifest = "com.priletia.player.ultimate")
    fun ultimateOpensTheUltimateHomeWithTheWeather() {
        val shown = activate()
        // The weather of the city the stand-in's IP location gives
        assertTrue(shown.toString(), "Live channels" in shown && "1 Hotel Info" in shown && "31°C  Clear  Riyadh, Saudi Arabia" in shown)
    }

    @Test
    @Config(manifest = "com.warif.player")
    fun warifOpensTheUltimateHomeAndKeepsAtMostFiftyChannelsOfAPlaylist() {
        assertTrue(activate().contains("Live channels"))
        val component = app.generatedComponent() as DaggerAppComponent.SingletonC
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("#EXTM3U\n" + (1..60).joinToString("") { "#EXTINF:-1 group-title=\"News\",Channel $it\nhttp://127.0.0.1/$it\n" }))
            runBlocking {
                component.playlistDaoProvider.get().replaceAll(listOf(PlaylistEntity(id = 9, hotelId = 1, name = "Big", url = server.url("/big.m3u").toString(),
                    username = null, password = null, epgUrl = null)))
                component.countSourceProvider.get().refreshPlaylist(9)
                assertEquals(50, component.channelDao2Provider.get().getAll().count { it.playlistId == 9 })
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
}
