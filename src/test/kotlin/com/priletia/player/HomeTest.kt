package com.priletia.player

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home after an activation and sync against the stand-in, used as a guest would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class HomeTest {
    @Test
    fun eachHomeEntryOpensItsScreen() {
        val app = ApplicationProvider.getApplicationContext<PrileTiaApplication>()
        val host = AppHost(null)
        host.activate("123456")
        // Each entry and a text its screen shows: the stand-in's channels, or the screen's own text.
        val screens = listOf(R.string.home_live_tv to "Al Palm News", R.string.home_movies to "The Last Caravan",
            R.string.home_series to "Desert Tales S02 E01", R.string.home_favorites to "No favorites yet",
            R.string.home_history to "No history yet", R.string.home_search to "Search channels (2 letters or more)",
            R.string.home_settings to "[button] Check DB", R.string.home_continue_watching to "Nothing to continue")
        for ((entry, shown) in screens) {
            host.press(app.getString(entry))
            host.advance(2_000)
            val texts = host.report(app.getString(entry))
            assertTrue("${app.getString(entry)}: $texts", texts.any { it.startsWith(shown) })
            host.back()
            host.advance(1_000)
        }

        // A channel played from Live TV is then in History, and in Continue watching with its position, which opens the
        // player again. Auto-play is off: the (fast) test stream would end and auto-play move on to channels not yet begun.
        runBlocking { (app.generatedComponent() as DaggerAppComponent.SingletonC).appPreferencesProvider.get().setAutoPlayNext(false) }
        host.press(app.getString(R.string.home_live_tv))
        host.advance(2_000)
        host.press("Al Palm News")
        // Real time too, for the player's own threads to load and play the stream
        repeat(10) { host.advance(500); Thread.sleep(200) }
        repeat(2) { host.back(); host.advance(1_000) }
        host.press(app.getString(R.string.home_history))
        host.advance(2_000)
        assertTrue(host.report("history").any { it.startsWith("Al Palm News") })
        host.back()
        host.advance(1_000)
        host.press(app.getString(R.string.home_continue_watching))
        host.advance(2_000)
        val (left, resume) = host.report("continue").first { " Resume at " in it }.split(" Resume at ")
        assertTrue(resume, resume != "0:00")
        host.press(left)
        host.advance(3_000)
        assertTrue(host.report("resumed").any { it.startsWith("[button] Sleep") })
        repeat(2) { host.back(); host.advance(1_000) }

        // Settings' logout clears the stored data and returns to activation.
        host.press(app.getString(R.string.home_settings))
        host.advance(2_000)
        host.press(app.getString(R.string.settings_logout_title))
        host.advance(500)
        host.press(app.getString(R.string.settings_logout_confirm))
        host.advance(3_000)
        val after = host.report("logout")
        assertTrue(after.toString(), after.any { it.startsWith("[field]") } && "[button] ${app.getString(R.string.activate)}" in after)
        runBlocking { assertEquals(null, (app.generatedComponent() as DaggerAppComponent.SingletonC).appPreferencesProvider.get().getDeviceToken()) }
        host.close()
    }
}
