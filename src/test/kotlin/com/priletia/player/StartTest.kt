package com.priletia.player

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start path as the host runs it: launcher -> splash -> main activity -> activation, then the next start. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class StartTest {
    @Test
    fun listedCodeActivatesAndTheNextStartSkipsTheForm() {
        val app = ApplicationProvider.getApplicationContext<PrileTiaApplication>()
        val host = AppHost(null)
        val home = host.activate("123456")
        assertEquals(listOf(HomeActivity::class.java.name, SplashActivity::class.java.name, MainActivity::class.java.name), host.shown)
        assertTrue(home.toString(), app.getString(R.string.home_live_tv) in home)
        host.close()

        // The next start goes straight on to Home.
        val again = AppHost(null)
        again.launch()
        assertTrue(again.advanceUntilShown(MainActivity::class.java.name, 15_000))
        again.advance(3_000)
        // The activated device's own start of MainActivity reaches the one on top: no second instance.
        assertEquals(listOf(HomeActivity::class.java.name, SplashActivity::class.java.name, MainActivity::class.java.name), again.shown)
        val texts = again.report("restart")
        assertTrue(texts.toString(), app.getString(R.string.home_live_tv) in texts && texts.none { it.startsWith("[field]") })
        again.close()
    }
}
