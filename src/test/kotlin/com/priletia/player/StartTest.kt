package com.priletia.player

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start path as the host runs it: launcher -> splash -> main activity -> activation screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class StartTest {
    @Test
    fun launcherReachesActivationThroughSplashAndMain() {
        val app = ApplicationProvider.getApplicationContext<PrileTiaApplication>()
        val component = app.generatedComponent() as DaggerAppComponent.SingletonC
        // A fresh device: nothing stored by earlier tests in this JVM.
        runBlocking { component.appPreferencesProvider.get().clearAll() }
        val host = AppHost(null)
        host.launch()
        assertTrue(host.advanceUntilShown(MainActivity::class.java.name, 15_000))
        host.advance(2_000)
        assertEquals(listOf(HomeActivity::class.java.name, SplashActivity::class.java.name, MainActivity::class.java.name), host.shown)
        // MainActivity's preferences are the component's singleton.
        assertSame(component.appPreferencesProvider.get(), (host.current as MainActivity).appPreferences)

        val texts = host.report("activation")
        assertTrue(texts.toString(), texts.any { it.startsWith("[field]") })
        assertTrue(texts.toString(), "[button] ${app.getString(R.string.activate)}" in texts)
        host.close()
    }

    @Test
    fun listedCodeActivatesAndTheNextStartSkipsTheForm() {
        val app = ApplicationProvider.getApplicationContext<PrileTiaApplication>()
        val host = AppHost(null)
        val home = host.activate("123456")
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
