package com.priletia.player.ui.features.settings

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import com.priletia.player.offMain
import com.priletia.player.ui.features.settings.admin.AdminSettingsViewModel
import com.priletia.player.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Check DB and the admin PIN change, on the settings and admin settings view models over the app's real preferences and database. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = AppPreferences(app).also { p -> offMain { p.clearAll() } }
    private val api by lazy { AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson()) }

    @Test
    fun checkDbReadsTheChannelsWithoutDeletingThem() = runBlocking {
        // "Check DB" opens the app's database file itself, so the channels go there
        val fileDb = AppModule.provideDatabase(app)
        val dao = AppModule.provideChannelDao(fileDb)
        dao.deleteAll()
        dao.replaceByPlaylist(1, listOf("One", "Two", "Three").mapIndexed { i, name ->
            ChannelEntity(playlistId = 1, channelId = null, name = name, logo = null, streamUrl = "http://127.0.0.1/$name", category = "News", sortOrder = i)
        })
        val vm = SettingsViewModel(app, prefs, api)
        vm.checkDbState()
        waitFor("DB status") { vm.dbStatus.value != null }
        assertTrue(vm.dbStatus.value, vm.dbStatus.value!!.startsWith("Total: 3"))
        assertEquals(3, dao.getAll().size)
        fileDb.close()
    }

    @Test
    fun theChangedAdminPinIsTheOneChecked() {
        val db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val playlists = AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), prefs, app)
        val sync = AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), playlists, app)
        // Activation and sync store the hotel's admin PIN
        offMain { prefs.setAdminPin("1357") }
        val vm = AdminSettingsViewModel(app, prefs, sync)
        vm.updatePin("2468")
        waitFor("PIN changed") { vm.uiState.value.pinChangeSuccess != null }
        assertEquals("2468", offMain { prefs.adminPinFlow.first() })

        val again = AdminSettingsViewModel(app, prefs, sync)
        again.verifyPin("1357")
        waitFor("old PIN refused") { again.uiState.value.pinError != null }
        again.verifyPin("2468")
        waitFor("new PIN accepted") { again.uiState.value.isVerified }
        db.close()
    }
}
