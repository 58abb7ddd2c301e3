package com.priletia.player.ui.features.settings

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.data.source.SyncSource
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.local.db.entity.ChannelEntity
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import com.priletia.player.ui.features.settings.admin.AdminSettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings and admin settings view models over the app's real preferences, an in-memory database and AppModule's repositories. */
@RunWith(RobolectricTestRunner::class)
class SettingsViewModelsTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var db: AppDatabase
    private lateinit var prefs: AppPreferences
    private lateinit var sync: SyncSource
    private val api by lazy { AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson()) }

    @Before
    fun setUp() = runBlocking {
        prefs = AppPreferences(app).also { read { it.clearAll() } }
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
        val playlists = AppModule.providePlaylistRepository(AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), prefs, app)
        sync = AppModule.provideSyncRepository(api, prefs, AppModule.providePlaylistDao(db), AppModule.provideChannelDao(db), playlists, app)
    }

    @After
    fun tearDown() = db.close()

    /** Runs the main looper (where viewModelScope resumes) until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Reads or writes the stored preferences off the main thread while running the main looper:
     * DataStore runs a view model's edit on the view model's (main) dispatcher, so blocking the
     * main thread on DataStore while such an edit is queued would never finish.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun <T> read(block: suspend () -> T): T {
        val result = CoroutineScope(Dispatchers.IO).async { block() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.getCompleted()
    }

    /** A screen collecting the flow, as collectAsState does, so its WhileSubscribed upstream runs. */
    private fun <T> watch(flow: StateFlow<T>) = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect {} }

    @Test
    fun sleepTimerAdultPinAndAutoPlayAreStoredUnderTheirOwnKeys() = runBlocking {
        read { prefs.setPasscode("123456") }
        val vm = SettingsViewModel(app, prefs, api)
        vm.setSleepTimer(30)
        vm.updateAdultPin("4321")
        vm.toggleAutoPlayNext()
        waitFor("settings stored") {
            read { prefs.sleepTimerMinutesFlow.first() == 30 && prefs.adultPinFlow.first() == "4321" && !prefs.autoPlayNextFlow.first() }
        }
        // The other settings the old calls overwrote keep their values
        assertEquals("123456", read { prefs.passcodeFlow.first() })
        assertEquals(0, read { prefs.lastConnectionLatencyFlow.first() })
        assertFalse(read { prefs.manualCityEnabledFlow.first() })

        // Shown again when the screen reopens
        val reopened = SettingsViewModel(app, prefs, api)
        val jobs = listOf(watch(reopened.sleepTimerFlow), watch(reopened.adultPinFlow), watch(reopened.autoPlayNextFlow), watch(reopened.passcodeFlow))
        waitFor("values read back") {
            reopened.sleepTimerFlow.value == 30 && reopened.adultPinFlow.value == "4321" && !reopened.autoPlayNextFlow.value &&
                reopened.passcodeFlow.value == "123456"
        }
        jobs.forEach { it.cancel() }
    }

    @Test
    fun languageAndAdminPinKeepTheirOwnKeys() = runBlocking {
        read { prefs.setAdminPin("1357") }
        val vm = SettingsViewModel(app, prefs, api)
        vm.setAppLanguage("ar")
        waitFor("restart") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("ar", read { prefs.getAppLanguage() })
        assertEquals("1357", read { prefs.adminPinFlow.first() })
        assertEquals("com.priletia.player.MainActivity", shadowOf(app).nextStartedActivity.component?.className)

        vm.updateAdminPin("2468")
        waitFor("admin PIN stored") { read { prefs.adminPinFlow.first() == "2468" } }
        assertEquals("ar", read { prefs.getAppLanguage() })
    }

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
    fun adminPinIsCheckedAndChanged() = runBlocking {
        // Activation and sync store the hotel's admin PIN
        read { prefs.setAdminPin("1357") }
        val vm = AdminSettingsViewModel(app, prefs, sync)
        vm.verifyPin("0000")
        waitFor("wrong PIN refused") { vm.uiState.value.pinError != null }
        assertFalse(vm.uiState.value.isVerified)

        vm.verifyPin("1357")
        waitFor("right PIN accepted") { vm.uiState.value.isVerified }
        assertNull(vm.uiState.value.pinError)

        vm.updatePin("2468")
        waitFor("PIN changed") { vm.uiState.value.pinChangeSuccess != null }
        assertEquals("2468", read { prefs.adminPinFlow.first() })
        assertNull(read { prefs.selectedCityNameFlow.first() })

        // The new PIN is the one checked
        val again = AdminSettingsViewModel(app, prefs, sync)
        again.verifyPin("1357")
        waitFor("old PIN refused") { again.uiState.value.pinError != null }
        again.verifyPin("2468")
        waitFor("new PIN accepted") { again.uiState.value.isVerified }
    }

    @Test
    fun manualCityAndAutoDetectUseTheManualCityFlag() = runBlocking {
        read { prefs.setAdminPin("1357") }
        val vm = AdminSettingsViewModel(app, prefs, sync)
        vm.setCity(24.7136, 46.6753, "Riyadh")
        waitFor("city stored") { read { prefs.manualCityEnabledFlow.first() && prefs.selectedCityNameFlow.first() == "Riyadh" } }
        assertEquals(24.7136, read { prefs.selectedCityLatFlow.first()!! }, 0.0)
        assertEquals("1357", read { prefs.adminPinFlow.first() })
        assertFalse(read { prefs.castEnabledFlow.first() })

        vm.enableAutoCity()
        waitFor("auto city") { read { !prefs.manualCityEnabledFlow.first() } }
        assertFalse(read { prefs.castEnabledFlow.first() })
    }
}
