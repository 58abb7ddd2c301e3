/*
 * Activates the device: it checks a six-digit code, registers the device with the backend, stores
 * the returned token, passcode, hotel settings and playlists, and then opens the main screen. The
 * screen observes one StateFlow, and each step updates it with copy, so any field a step does not
 * name keeps its previous value. On creation, a stored activated flag skips straight to the main
 * screen. The device identifier sent with the request comes from resolveDeviceId. A failed sync
 * after activation does not stop activation, but any other exception in the flow ends with a
 * network error message in the state.
 */
package com.priletia.player.ui.features.activation

import android.app.Application
import android.os.Build
import android.provider.Settings
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.SyncSource
import backend.api.BackendApi
import com.priletia.player.MainActivity
import com.priletia.player.R
import com.priletia.player.core.AppLogger
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.dao.ChannelDao
import com.priletia.player.data.local.db.dao.PlaylistDao
import com.priletia.player.data.local.db.entity.PlaylistEntity
import com.priletia.player.data.remote.model.backend.DeviceInfo
import com.priletia.player.data.remote.model.backend.RegisterDeviceRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.NetworkInterface
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ActivationViewModel @Inject constructor(
    internal val appPreferences: AppPreferences,
    private val backendApi: BackendApi,
    private val syncRepository: SyncSource,
    internal val playlistDao: PlaylistDao,
    internal val channelDao: ChannelDao,
    application: Application
) : AndroidViewModel(application) {

    private val _state = MutableStateFlow(ActivationUiState())
    val state: StateFlow<ActivationUiState> = _state.asStateFlow()
    // The writable state under the name logout() in LogoutCoroutine.kt uses.
    internal val _uiState get() = _state

    init {
        // Skip activation when the device is already activated
        viewModelScope.launch {
            // first() reads the stored flag once and does not keep observing it, so a later change
            // to it does not reach this block.
            if (appPreferences.isActivated.first()) {
                MainActivity.start(getApplication())
                _state.value = _state.value.copy(isActivated = true)
            }
        }
    }

    fun activate(code: String) {
        // The check runs before any loading state is set. For example, "12345" fails the length
        // test and "12a456" fails the digit test. Char.isDigit also accepts non-ASCII Unicode
        // digits.
        if (code.length != 6 || !code.all { it.isDigit() }) {
            _state.value = _state.value.copy(error = "Invalid code. Must be 6 digits.")
            return
        }

        viewModelScope.launch {
            // The previous error is cleared here, so a stale message does not show while the
            // request runs.
            _state.value = _state.value.copy(isLoading = true, error = null)

            val context = getApplication<Application>()
            try {
                // The full Android ID is sent as deviceId, and "unknown" is sent when the lookup
                // returns null.
                val androidIdValue = Settings.Secure.getString(
                    context.contentResolver, Settings.Secure.ANDROID_ID
                ) ?: "unknown"

                val macAddress = resolveDeviceId()

                val deviceInfo = DeviceInfo(
                    macAddress = macAddress,
                    deviceModel = Build.MODEL,
                    androidVersion = Build.VERSION.RELEASE,
                    appVersion = "8.6.1-custom",
                    deviceId = androidIdValue
                )

                val request = RegisterDeviceRequest(
                    activationCode = code,
                    deviceInfo = deviceInfo
                )

                AppLogger.info("Activating with code")
                val response = backendApi.registerDevice(request)
                // This branch handles a non-2xx HTTP status, and the status code is formatted into
                // the message (for example 404).
                if (!response.isSuccessful) {
                    val errMsg = context.getString(R.string.activation_failed, response.code())
                    AppLogger.error(errMsg)
                    _state.value = _state.value.copy(isLoading = false, error = errMsg)
                    return@launch
                }

                val body = response.body()
                // Any one of three things is a rejection: a missing body, success being false, or
                // no token. The server's error text is shown in preference to the local string.
                if (body == null || !body.success || body.deviceToken == null) {
                    AppLogger.error("Activation rejected: ${body?.error}")
                    _state.value = _state.value.copy(
                        isLoading = false,
                        error = body?.error ?: context.getString(R.string.invalid_activation_code)
                    )
                    return@launch
                }

                AppLogger.info("Device activated")

                // These writes come before the settings and playlists are saved. If a later step
                // throws, the stored flag stays true while the state shows an error, and the init
                // block will then skip activation on the next launch.
                appPreferences.setDeviceToken(body.deviceToken)
                body.passcode?.let { appPreferences.setPasscode(it) }
                appPreferences.setActivated(true)

                // Settings are saved only when the response includes a hotel. Each nullable text
                // field is stored as an empty string.
                if (body.hotel != null) {
                    appPreferences.saveSettings(
                        hotelName = body.hotel.name,
                        welcomeMessageEn = body.hotel.welcomeEn ?: "",
                        welcomeMessageAr = body.hotel.welcomeAr ?: "",
                        logoUrl = body.hotel.logoUrl ?: "",
                        customBackgroundUrl = body.hotel.customBackgroundUrl ?: "",
                        tickerEnabled = body.hotel.tickerEnabled,
                        tickerTextEn = body.hotel.tickerTextEn ?: "",
                        tickerTextAr = body.hotel.tickerTextAr ?: "",
                        tickerDirection = body.hotel.tickerDirection,
                        tickerSpeed = body.hotel.tickerSpeed,
                        tickerColor = body.hotel.tickerColor,
                        tickerBgColor = body.hotel.tickerBgColor,
                        logoOverlayEnabled = body.hotel.logoOverlayEnabled,
                        logoOverlayUrl = body.hotel.logoOverlayUrl ?: "",
                        logoOverlayPosition = body.hotel.logoOverlayPosition,
                        logoOverlaySize = body.hotel.logoOverlaySize,
                        adminPin = body.hotel.adminPin
                    )
                }

                // Persist playlists from the activation response
                if (!body.playlists.isNullOrEmpty()) {
                    // Every playlist is given the hotel's id, or 0 when the response has no hotel,
                    // and each one is marked active.
                    val playlistEntities = body.playlists.map { dto ->
                        PlaylistEntity(
                            id = dto.id,
                            hotelId = body.hotel?.id ?: 0,
                            name = dto.name,
                            type = dto.type,
                            url = dto.url,
                            username = dto.username,
                            password = dto.password,
                            epgUrl = dto.epgUrl,
                            expiresAt = dto.expiresAt,
                            isActive = true
                        )
                    }
                    playlistDao.replaceAll(playlistEntities)
                    AppLogger.info("Saved ${playlistEntities.size} playlists from activation")
                }

                // Trigger a full sync to download channels for the newly added playlists.
                AppLogger.info("Post-activation: running fullSync to fetch channels")
                try {
                    // This runs after the playlists are written, so the sync can see them. The
                    // sync is forced regardless of its own checks.
                    syncRepository.fullSync(forceSync = true)
                } catch (e: Exception) {
                    AppLogger.error("Post-activation fullSync failed", e)
                    // Not fatal
                }

                // The main activity is started before isActivated is set in the state.
                MainActivity.start(getApplication())
                _state.value = _state.value.copy(isLoading = false, isActivated = true)

            } catch (e: Exception) {
                // A null exception message is formatted as an empty string.
                val networkMsg = context.getString(R.string.activation_network_error, e.message ?: "")
                AppLogger.error(networkMsg, e)
                _state.value = _state.value.copy(isLoading = false, error = networkMsg)
            }
        }
    }

    /**
     * Returns the wlan0 hardware address as colon-separated uppercase hex. If that address is
     * unavailable, it returns the first 16 characters of the Android ID, and "unknown" when both
     * lookups fail.
     */
    private fun resolveDeviceId(): String {
        return try {
            // Prefer the wlan0 MAC address unless it is the placeholder value.
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val niface = interfaces.nextElement()
                // Only the interface named wlan0 is considered. The loop ends without returning if
                // that interface is absent, has no address, or has an address that is not six
                // bytes long.
                if (niface.name == "wlan0") {
                    val mac = niface.hardwareAddress
                    if (mac != null && mac.size == 6) {
                        // Each signed byte is formatted as two hex digits, so a byte of -1 gives
                        // FF. For example, the bytes 0x0A and 0x1B start the result as "0A:1B".
                        val formatted = mac.joinToString(":") { "%02X".format(it) }
                        if (formatted != "02:00:00:00:00:00") {
                            return formatted
                        }
                    }
                }
            }
            // Fall back to the first 16 characters of the Android ID
            Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID)
                ?.take(16) ?: "unknown"
        } catch (e: Exception) {
            // This runs when enumerating the interfaces throws. It retries the Android ID
            // fallback, and if that also throws, the result is "unknown".
            try {
                Settings.Secure.getString(getApplication<Application>().contentResolver, Settings.Secure.ANDROID_ID)
                    ?.take(16) ?: "unknown"
            } catch (e2: Exception) {
                "unknown"
            }
        }
    }
}
