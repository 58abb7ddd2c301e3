/*
 * Backs a settings screen by exposing stored preferences as StateFlows that stay active for five
 * seconds after the last collector leaves, and by writing changes back in viewModelScope
 * coroutines. Adding a playlist is gated: showPasscodePrompt opens a dialog, verifyPasscode checks
 * the stored passcode and opens the URL dialog, and submitAddPlaylist posts the request and
 * replaces uiState with a fresh success or error state. Logout clears preferences before emitting
 * a one-shot event, and a language change restarts MainActivity. Two diagnostic actions report a
 * backend translate call and channel database counts as plain strings.
 */
package com.priletia.player.ui.features.settings

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import backend.api.BackendApi
import com.priletia.player.MainActivity
import com.priletia.player.R
import com.priletia.player.core.PrileTiaLogger
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.remote.model.backend.AddPlaylistRequest
import com.priletia.player.data.remote.model.backend.TranslateRequest
import com.priletia.player.di.AppModule
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    application: Application,
    internal val appPreferences: AppPreferences,
    private val backendApi: BackendApi
) : AndroidViewModel(application) {

    /**
     * Holds null until the first stored theme is read.
     */
    val themeFlow = appPreferences.theme
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    val sleepTimerFlow = appPreferences.sleepTimerMinutesFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), 0)

    fun setSleepTimer(minutes: Int) {
        viewModelScope.launch {
            appPreferences.setSleepTimerMinutes(minutes)
        }
    }

    /**
     * The screen sees "0000" until the stored pin has been read.
     */
    val adultPinFlow = appPreferences.adultPinFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), "0000")

    fun updateAdultPin(pin: String) {
        viewModelScope.launch {
            appPreferences.setAdultPin(pin)
        }
    }

    val passcodeFlow = appPreferences.passcodeFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), "0000")

    private val _uiState = MutableStateFlow(AddPlaylistUiState())
    val uiState = _uiState.asStateFlow()

    // ── Auto-play next channel setting ──
    val autoPlayNextFlow: kotlinx.coroutines.flow.StateFlow<Boolean> = appPreferences.autoPlayNextFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Reads the preference directly rather than autoPlayNextFlow's cached value, which would still
     * be the false default if nothing were collecting it.
     */
    fun toggleAutoPlayNext() {
        viewModelScope.launch {
            val current = appPreferences.autoPlayNextFlow.first()
            appPreferences.setAutoPlayNext(!current)
        }
    }

    fun showPasscodePrompt() {
        _uiState.value = _uiState.value.copy(showPasscodeDialog = true, error = null, success = null)
    }

    fun verifyPasscode(passcode: String) {
        viewModelScope.launch {
            val correctPasscode = appPreferences.getPasscode()
            // A missing stored passcode never matches, so the URL dialog cannot open until one is
            // saved.
            if (correctPasscode != null && passcode == correctPasscode) {
                _uiState.value = _uiState.value.copy(showPasscodeDialog = false, showUrlDialog = true, error = null)
            } else {
                // Leaves the passcode dialog open and only sets the error.
                _uiState.value = _uiState.value.copy(error = "Invalid passcode")
            }
        }
    }

    // ── Logout event ──
    private val _logoutEvent = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The flow has no replay, so a logout event reaches only collectors that are active when it is
     * emitted.
     */
    val logoutEvent: SharedFlow<Unit> = _logoutEvent

    fun logout() {
        viewModelScope.launch {
            // Clearing finishes before the event is emitted, so listeners react to already-cleared
            // preferences.
            appPreferences.clearAll()
            _logoutEvent.emit(Unit)
        }
    }

    fun updateAdminPin(pin: String) {
        viewModelScope.launch(block = UpdateAdminPinCoroutine(this, pin))
    }

    fun setAppLanguage(lang: String) {
        viewModelScope.launch {
            appPreferences.setAppLanguage(lang)
            // Restart MainActivity
            val context = getApplication<Application>()
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK is required when starting an activity from the application context, and
            // CLEAR_TASK finishes the existing stack so MainActivity is created anew after the
            // language is saved.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    // ── Translation test ──
    private val _translateResult = MutableStateFlow<String?>(null)
    val translateResult = _translateResult.asStateFlow()

    fun testTranslate() {
        viewModelScope.launch {
            _translateResult.value = "Requesting..."
            try {
                val resp = backendApi.translate(TranslateRequest(listOf("hello", "world")))
                // This interim text is overwritten at once by one of the two branches below.
                _translateResult.value = "HTTP ${resp.code()}: ${resp.isSuccessful}"
                if (resp.isSuccessful) {
                    val body = resp.body()
                    // An empty translations list makes first() throw, and the catch below turns
                    // that into an ERROR message.
                    _translateResult.value = "HTTP ${resp.code()} OK\nTranslations: ${body?.translations?.size}\nFirst: ${body?.translations?.first()}\nAll: ${body?.translations}"
                } else {
                    _translateResult.value = "HTTP ${resp.code()} ${resp.message()}"
                }
            } catch (e: Exception) {
                _translateResult.value = "ERROR: ${e::class.simpleName}: ${e.message}"
            }
        }
    }

    // ── DB inspection ──
    private val _dbStatus = MutableStateFlow<String?>(null)
    val dbStatus = _dbStatus.asStateFlow()

    fun checkDbState() {
        viewModelScope.launch {
            try {
                // Gets the database and DAO from AppModule's provider functions directly rather
                // than through injection.
                val db = AppModule.provideDatabase(getApplication())
                val dao = AppModule.provideChannelDao(db)
                val channels = dao.getAll()
                // For example, 10 channels with 4 non-null nameAr values give "With nameAr: 4".
                val arCount = channels.count { it.nameAr != null }
                val arCatCount = channels.count { it.categoryAr != null }
                val sampleArabic = channels.firstOrNull { it.nameAr != null }
                _dbStatus.value = buildString {
                    append("Total: ${channels.size}\n")
                    append("With nameAr: $arCount\n")
                    append("With categoryAr: $arCatCount\n")
                    // If no channel has nameAr, this prints "null → null".
                    append("Sample: ${sampleArabic?.name} → ${sampleArabic?.nameAr}")
                }
            } catch (e: Exception) {
                _dbStatus.value = "ERROR: ${e::class.simpleName}: ${e.message}"
            }
        }
    }

    fun dismissDialog() {
        // Resetting to the default state closes both dialogs and clears the loading, error and
        // success fields.
        _uiState.value = AddPlaylistUiState()
    }

    fun submitAddPlaylist(name: String, url: String, type: String, username: String?, password: String?, epgUrl: String?) {
        viewModelScope.launch {
            // Copying keeps the dialog flags, so the dialog stays open while loading.
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            val ctx = getApplication<Application>()
            try {
                // A missing token or passcode is sent as an empty string, leaving the backend to
                // reject it.
                val deviceToken = appPreferences.getDeviceToken() ?: ""
                val passcode = appPreferences.getPasscode() ?: ""

                val request = AddPlaylistRequest(
                    deviceToken = deviceToken,
                    passcode = passcode,
                    name = name,
                    type = type,
                    url = url,
                    username = username,
                    password = password,
                    epgUrl = epgUrl
                )

                val response = backendApi.deviceAddPlaylist(request)

                if (response.isSuccessful) {
                    val body = response.body()
                    if (body?.success == true) {
                        // Replacing the whole state closes the dialogs and ends loading.
                        _uiState.value = AddPlaylistUiState(
                            success = ctx.getString(R.string.settings_playlist_success)
                        )
                    } else {
                        // Covers a null body or success false, using the server's error text when
                        // present and the generic failure string otherwise.
                        _uiState.value = AddPlaylistUiState(
                            error = body?.error ?: ctx.getString(R.string.settings_playlist_failed)
                        )
                    }
                } else {
                    // The HTTP status, for example 500, is formatted into the error string.
                    _uiState.value = AddPlaylistUiState(
                        error = ctx.getString(R.string.settings_playlist_error, response.code())
                    )
                }
            } catch (e: Exception) {
                PrileTiaLogger.error("Failed to add playlist", e)
                // A null exception message becomes an empty string in the error text.
                _uiState.value = AddPlaylistUiState(
                    error = ctx.getString(R.string.settings_connection_error, e.message ?: "")
                )
            }
        }
    }

}
