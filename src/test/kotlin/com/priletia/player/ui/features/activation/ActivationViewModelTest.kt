/*
 * Runs ActivationViewModel against a MockWebServer backend, with a fresh in-memory database and
 * cleared preferences for each test. viewModel() wires preferences, DAOs, the backend API and the
 * sync repository through AppModule's provider functions, setting the backend URL property only
 * while the API is built. Each test calls activate, waits for a success or error state, then
 * checks what was stored and, through the server's request log, what was sent. The playlist URL
 * and sync endpoint are not served, so they get 404s after registration.
 */
package com.priletia.player.ui.features.activation

import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.api.BackendApi
import com.priletia.player.R
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.AppDatabase
import com.priletia.player.data.remote.interceptor.AuthInterceptor
import com.priletia.player.di.AppModule
import com.priletia.player.waitFor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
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

/**
 * The activation rules on ActivationViewModel as AppModule wires its parts (preferences, Room
 * DAOs, Retrofit BackendApi, SyncRepositoryImpl), with MockWebServer as the backend: it knows one
 * activation code, 123456, and refuses every other with 401 as the stand-in does.
 */
@RunWith(RobolectricTestRunner::class)
class ActivationViewModelTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A new server per test instance, started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var db: AppDatabase
    private lateinit var prefs: AppPreferences

    /**
     * %s is replaced by the server's own /hotel.m3u URL, a path the dispatcher answers with 404.
     */
    private val registered = """{"success":true,"device_token":"tok-1","passcode":"4321",
        "hotel":{"id":7,"name":"Test Hotel","welcome_en":"Welcome","admin_pin":"2468"},
        "playlists":[{"id":3,"name":"Hotel TV","type":"m3u","url":"%s","expires_at":"2030-01-01"}]}"""

    @Before
    fun setUp() = runBlocking {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = when {
                // The body is read from a clone so the recorded request keeps its body for the
                // later takeRequest check.
                request.path == "/api/v1/devices/register" && "\"activation_code\":\"123456\"" in request.body.clone().readUtf8() ->
                    MockResponse().setBody(registered.format(server.url("/hotel.m3u")))
                // Any other activation code is refused with 401.
                request.path == "/api/v1/devices/register" ->
                    MockResponse().setResponseCode(401).setBody("""{"success":false,"error":"Invalid activation code"}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // Cleared preferences mean a stored token or activation flag can only come from the test's
        // own call.
        prefs = AppPreferences(app).also { it.clearAll() }
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).build()
    }

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /** The view model as Hilt builds it, its backend at [baseUrl]. */
    private fun viewModel(baseUrl: String = server.url("/").toString()): ActivationViewModel {
        val api = backendAt(baseUrl)
        val playlistDao = AppModule.providePlaylistDao(db)
        val playlists = AppModule.providePlaylistRepository(playlistDao, AppModule.provideChannelDao(db), prefs, app)
        // The sync repository shares the same API, preferences and DAOs, so the sync after
        // activation hits the same server.
        val sync = AppModule.provideSyncRepository(api, prefs, playlistDao, AppModule.provideChannelDao(db), playlists, app)
        return ActivationViewModel(prefs, api, sync, playlistDao, AppModule.provideContentDao(db), app)
    }

    private fun backendAt(baseUrl: String): BackendApi {
        // The property is set only while the API is built and is then restored or removed, so the
        // URL set here does not leak into other tests.
        val previous = System.getProperty("priletia.backend.url")
        System.setProperty("priletia.backend.url", baseUrl)
        try {
            return AppModule.provideBackendApi(AppModule.provideOkHttpClient(AuthInterceptor(prefs)), AppModule.provideJson())
        } finally {
            if (previous == null) System.clearProperty("priletia.backend.url") else System.setProperty("priletia.backend.url", previous)
        }
    }

    @Test
    fun listedCodeStoresTokenPasscodeSettingsPlaylistsAndActivated() = runBlocking {
        val vm = viewModel()
        vm.activate("123456")
        // Activation runs asynchronously, so the test waits for either outcome, and an unexpected
        // error stops the wait early.
        waitFor("the answer") { vm.state.value.isActivated || vm.state.value.error != null }

        // The whole state is the failure message.
        assertTrue(vm.state.value.toString(), vm.state.value.isActivated)
        assertEquals("tok-1", prefs.getDeviceToken())
        assertEquals("4321", prefs.getPasscode())
        assertTrue(prefs.isActivated.first())
        assertEquals("Test Hotel", prefs.hotelNameFlow.first())
        assertEquals("2468", prefs.adminPinFlow.first())
        val playlist = db.getPlaylistDao().getAll().single()
        // The playlist keeps the id 3 it was sent with, takes its hotel id 7 from the hotel
        // object, and keeps its expiry date; it is stored as active.
        assertEquals(listOf(3, 7, "2030-01-01", true), listOf(playlist.id, playlist.hotelId, playlist.expiresAt, playlist.isActive))

        // The first request recorded is the registration, and it must carry the device fields.
        val register = server.takeRequest().body.readUtf8()
        assertTrue(register, "\"device_model\"" in register && "\"mac_address\"" in register)
        // The second request is the sync that follows a successful activation.
        assertEquals("the full sync follows", "/api/v1/sync", server.takeRequest().path)
    }

    @Test
    fun wrongCodeShowsActivationFailedAndStoresNothing() = runBlocking {
        val vm = viewModel()
        vm.activate("000000")
        waitFor("the error") { vm.state.value.error != null }

        // The error is the resource string formatted with the HTTP status, 401.
        assertEquals(app.getString(R.string.activation_failed, 401), vm.state.value.error)
        assertFalse(vm.state.value.isActivated)
        // The loading flag is reset once the failure arrives.
        assertFalse(vm.state.value.isLoading)
        assertFalse(prefs.isActivated.first())
        // A refused code stores no token.
        assertNull(prefs.getDeviceToken())
    }

    @Test
    fun fewerThanSixDigitsSendsNothing() = runBlocking {
        val vm = viewModel()
        vm.activate("12345")
        // Idling runs any work the call posted; no request reaching the server shows that five
        // digits are rejected before any network call.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(0, server.requestCount)
        assertFalse(vm.state.value.isActivated)
        assertFalse(prefs.isActivated.first())
    }

    @Test
    fun noServerShowsTheNetworkError() = runBlocking {
        val port = server.port
        // Shutting the server down and reusing its port gives an address where nothing is
        // listening.
        server.shutdown()
        val vm = viewModel("http://127.0.0.1:$port/")
        vm.activate("123456")
        waitFor("the error") { vm.state.value.error != null }

        val error = vm.state.value.error!!
        // Only the message's prefix is compared: the resource string formatted with an empty
        // argument and trimmed, since the text that follows depends on the connection failure.
        assertTrue(error, error.startsWith(app.getString(R.string.activation_network_error, "").trimEnd()))
        assertFalse(prefs.isActivated.first())
    }
}
