package com.priletia.player

import android.app.ActivityManager
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.priletia.player.receiver.KioskDeviceAdminReceiver
import com.priletia.player.testing.StandInServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Settings, Admin settings and Playlist info after an activation against the stand-in, used as guest and staff would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
class SettingsTest {
    private val app = ApplicationProvider.getApplicationContext<PrileTiaApplication>()
    private val prefs = (app.generatedComponent() as DaggerAppComponent.SingletonC).appPreferencesProvider.get()
    private val host = AppHost(System.getenv("SCREENS_DIR")?.let(::File))

    private fun open(label: String, ms: Long = 1_000): List<String> {
        host.press(label)
        host.advance(ms)
        return host.report(label)
    }

    @Test
    fun settingsAdminSettingsAndPlaylistInfo() {
        host.activate("123456")
        open(app.getString(R.string.home_settings), 2_000)

        // Add playlist: only the hotel's passcode opens the form; the backend refuses a playlist without a URL, then takes one.
        val addPlaylist = app.getString(R.string.settings_add_playlist_title)
        open(addPlaylist)
        host.fill("1111")
        assertTrue(open("OK").contains("Invalid passcode"))
        host.fill("4321")
        open("OK")
        host.fill("Lobby extras", "")
        assertTrue(open("Add").any { it.endsWith("Playlist URL is required") })
        open(addPlaylist)
        host.fill("4321")
        open("OK")
        host.fill("Lobby extras", StandInServer.url + "playlists/hotel.m3u")
        val added = open("Add")
        assertTrue(added.toString(), added.any { it.endsWith(app.getString(R.string.settings_playlist_success)) })
        // Auto-play's switch follows its subtitle, marked when on.
        fun autoPlay(texts: List<String>) = texts[texts.indexOf(app.getString(R.string.settings_auto_play_subtitle)) + 1] == "[on] "
        val autoPlayBefore = autoPlay(added)

        // Admin settings: the hotel's admin PIN opens it; Sync now brings the added playlist.
        open(app.getString(R.string.settings_admin_title))
        host.fill("1111")
        assertTrue(open("Unlock").contains("Wrong PIN"))
        host.fill("0000")
        open("Unlock")
        val admin = open("Sync now", 5_000)
        assertTrue(admin.toString(), "Sync finished" in admin && admin.any { it.startsWith("Connection: ") })
        open("Select City Manually")
        open("Jeddah")
        runBlocking { assertEquals("Jeddah" to true, prefs.selectedCityNameFlow.first() to prefs.manualCityEnabledFlow.first()) }
        open("Auto Detect (IP)")
        runBlocking { assertEquals(false, prefs.manualCityEnabledFlow.first()) }
        // Kiosk mode locks the task when the app is the device owner, and unlocks it again.
        shadowOf(app.getSystemService(DevicePolicyManager::class.java)!!).setDeviceOwner(ComponentName(app, KioskDeviceAdminReceiver::class.java))
        // The activity's own (its base context is the one in the stored language).
        val activityManager = host.current!!.getSystemService(ActivityManager::class.java)!!
        host.toggle("Kiosk mode")
        host.advance(500)
        assertTrue(host.report("kiosk on").contains("Kiosk mode on"))
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, activityManager.lockTaskModeState)
        runBlocking { assertEquals(true, prefs.kioskModeEnabledFlow.first()) }
        host.toggle("Kiosk mode")
        host.advance(500)
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, activityManager.lockTaskModeState)
        // A new admin PIN is stored in place of the hotel's.
        host.fill("2468")
        assertTrue(open(app.getString(R.string.second_button_label)).contains(app.getString(R.string.pin_changed)))
        runBlocking { assertEquals("2468", prefs.adminPinFlow.first()) }
        host.back()
        host.advance(1_000)

        val info = open(app.getString(R.string.settings_playlist_info_title), 2_000)
        val lobby = info[info.indexOf("Lobby extras") + 1]
        assertTrue(info.toString(), lobby.startsWith("Type m3u · ") && lobby.endsWith(" channels") && lobby != "Type m3u · 0 channels")
        host.back()
        host.advance(1_000)

        // The sleep timer, adult PIN and auto-play are shown again when Settings reopens.
        open("30 min")
        host.fill("2580")
        open(app.getString(R.string.settings_save))
        host.toggle(app.getString(R.string.settings_auto_play_title))
        host.back()
        host.advance(1_000)
        val again = open(app.getString(R.string.home_settings), 2_000)
        assertTrue(again.toString(), "[on] 30 min" in again && "Current PIN: 2580" in again && autoPlay(again) != autoPlayBefore)
        // Check DB counts the synced channels, and they stay.
        val total = open("Check DB").first { it.startsWith("Total: ") }.lines().first().removePrefix("Total: ").toInt()
        runBlocking { assertEquals(total, (app.generatedComponent() as DaggerAppComponent.SingletonC).contentDaoProvider.get().getAll().size) }
        assertTrue(total > 0)
        open("OK")

        // A language is stored and restarts MainActivity, whose screens then show in it, right to left; so does the next start.
        open(app.getString(R.string.settings_language_english))
        open(app.getString(R.string.settings_language_arabic))
        val shownBefore = host.shown.size
        open(app.getString(R.string.settings_language_apply), 2_000)
        assertEquals(MainActivity::class.java.name, host.shown.drop(shownBefore).single())
        fun arabic(activity: android.app.Activity) = activity.resources.configuration.locales[0].language to activity.window.decorView.layoutDirection
        assertEquals("ar" to View.LAYOUT_DIRECTION_RTL, arabic(host.current as MainActivity))
        host.close()
        val next = AppHost(null)
        next.launch()
        assertTrue(next.advanceUntilShown(MainActivity::class.java.name, 15_000))
        assertEquals("ar" to View.LAYOUT_DIRECTION_RTL, arabic(next.current!!))
        next.close()
    }
}
