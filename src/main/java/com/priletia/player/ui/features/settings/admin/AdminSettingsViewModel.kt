/*
 * Backs the admin settings screen: a PIN gate, a forced full sync, manual or automatic city
 * choice, a network status snapshot, and turning kiosk (lock task) mode on and off through
 * DevicePolicyManager. Saved settings live in AppPreferences and are read as StateFlows.
 * Short-lived screen state lives in one AdminSettingsUiState flow, which every action replaces
 * with a modified copy: verification, sync progress, messages and network info. Starting or
 * stopping lock task needs an Activity context, and messages stay set until clearMessage is
 * called.
 */
package com.priletia.player.ui.features.settings.admin

import android.app.Activity
import android.app.Application
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.SyncSource
import com.priletia.player.R
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.receiver.KioskDeviceAdminReceiver
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.Inet4Address
import java.net.NetworkInterface
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class AdminSettingsViewModel @Inject constructor(
    application: Application,
    private val preferences: AppPreferences,
    private val syncRepository: SyncSource
) : AndroidViewModel(application) {

    /**
     * The admin PIN is the value of preferences.adminPinFlow. "0000" is shown until the
     * first value arrives. WhileSubscribed(5000) keeps the upstream alive for 5 s after the last
     * collector leaves, so a quick resubscribe, such as a rotation, does not restart it.
     */
    val pinFlow: StateFlow<String> = preferences.adminPinFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "0000")

    /**
     * Shared the same way as pinFlow, but it starts as false, so kiosk mode reads as off until the
     * stored value arrives.
     */
    val kioskEnabledFlow: StateFlow<Boolean> = preferences.kioskModeEnabledFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), false)

    /**
     * Every write reads the current value and stores a copy, so fields not named in a copy keep
     * their previous values.
     */
    private val _uiState = MutableStateFlow(AdminSettingsUiState())
    val uiState: StateFlow<AdminSettingsUiState> = _uiState.asStateFlow()

    fun verifyPin(enteredPin: String) {
        viewModelScope.launch {
            // The stored PIN is read directly rather than through pinFlow.value, because an
            // uncollected pinFlow would still hold its placeholder; "0000" is used only when the
            // flow completes without emitting.
            val currentPin = preferences.adminPinFlow.firstOrNull() ?: "0000"
            if (enteredPin == currentPin) {
                // On a match, entry is hidden and any earlier error is cleared; on a mismatch only
                // pinError is set, so entry stays open and isVerified is unchanged.
                _uiState.value = _uiState.value.copy(isVerified = true, showPinEntry = false, pinError = null)
            } else {
                _uiState.value = _uiState.value.copy(pinError = getApplication<Application>().getString(
                    R.string.pin_error))
            }
        }
    }

    fun updatePin(newPin: String) {
        viewModelScope.launch {
            // No format check is made here, so any string is stored, and the success message is
            // set only after the write returns.
            preferences.setAdminPin(newPin)
            _uiState.value = _uiState.value.copy(pinChangeSuccess = getApplication<Application>().getString(
                R.string.pin_changed))
        }
    }

    fun triggerSync() {
        // viewModelScope runs on the main dispatcher immediately, so when this is called from the
        // main thread isSyncing is already true before it returns, and a second tap is ignored.
        if (_uiState.value.isSyncing) return
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isSyncing = true, syncMessage = null)
            try {
                val result = syncRepository.fullSync(forceSync = true)
                _uiState.value = _uiState.value.copy(isSyncing = false, syncMessage = if (result.success) getApplication<Application>().getString(
                    R.string.sync_success) else getApplication<Application>().getString(
                    R.string.sync_failed))
            } catch (_: Exception) {
                // A thrown exception gives the same message as an unsuccessful result, and
                // isSyncing is cleared on both paths so a later sync can start.
                _uiState.value = _uiState.value.copy(isSyncing = false, syncMessage = getApplication<Application>().getString(
                    R.string.sync_failed))
            }
        }
    }

    fun setCity(lat: Double, lon: Double, name: String) {
        viewModelScope.launch {
            preferences.saveCityLocation(lat, lon, name)
            // The coordinates are written before manual mode is switched on, so a reader that sees
            // the flag on finds the new city already stored.
            preferences.setManualCityEnabled(true)
        }
    }

    fun enableAutoCity() {
        viewModelScope.launch {
            // Only the flag is changed, and the last saved city is kept.
            preferences.setManualCityEnabled(false)
        }
    }

    /**
     * This runs synchronously on the caller's thread. Each of the four probes has its own try, so
     * a failing probe keeps its default ("Unknown", "", -1, "") while the others still fill in.
     */
    fun refreshNetworkInfo() {
        val context = getApplication<Application>()
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val wm = context.getSystemService(Context.WIFI_SERVICE) as WifiManager

        var connType = "Unknown"
        try {
            val caps = cm.getNetworkCapabilities(cm.activeNetwork)
            if (caps != null) {
                // The order of the checks settles networks with several transports: one with both
                // Wi-Fi and cellular is reported as "WiFi".
                connType = when {
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WiFi"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "Mobile"
                    caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "Ethernet"
                    else -> "Unknown"
                }
            }
        } catch (_: Exception) { }

        var ssid = ""
        try {
            @Suppress("DEPRECATION")
            val rawSsid = wm.connectionInfo.ssid ?: ""
            // The SSID is reported wrapped in double quotes when it is a UTF-8 name
            ssid = if (rawSsid.startsWith("\"") && rawSsid.endsWith("\"") && rawSsid.length > 1) {
                // Example: "\"Office\"" becomes Office. The length check stops a lone quote
                // character, which both starts and ends with a quote, from reaching substring(1,
                // 0).
                rawSsid.substring(1, rawSsid.length - 1)
            } else if (rawSsid.isBlank()) "" else rawSsid
        } catch (_: Exception) {
            ssid = ""
        }

        var signalLevel = -1
        try {
            @Suppress("DEPRECATION")
            signalLevel = WifiManager.calculateSignalLevel(wm.connectionInfo.rssi, 5)
        } catch (_: Exception) { }

        var ipAddress = ""
        try {
            var addr: String? = null
            val interfaces = NetworkInterface.getNetworkInterfaces()
            if (interfaces != null) {
                // Both loops stop as soon as addr is set, so the result is the first non-loopback
                // IPv4 address in enumeration order. IPv6 addresses are skipped, and if none
                // qualifies the result is "".
                while (interfaces.hasMoreElements() && addr == null) {
                    val iface = interfaces.nextElement()
                    val addrs = iface.inetAddresses
                    if (addrs != null) {
                        while (addrs.hasMoreElements() && addr == null) {
                            val addr2 = addrs.nextElement()
                            if (!addr2.isLoopbackAddress && addr2 is Inet4Address) {
                                addr = addr2.hostAddress
                            }
                        }
                    }
                }
            }
            ipAddress = addr ?: ""
        } catch (_: Exception) { }

        // Only networkInfo is replaced, so pending messages and verification survive a refresh.
        _uiState.value = _uiState.value.copy(
            networkInfo = NetworkInfo(
                ssid = ssid,
                signalLevel = signalLevel,
                ipAddress = ipAddress,
                connectionType = connType
            )
        )
    }

    fun onKioskActivated(context: Context) {
        viewModelScope.launch {
            // The preference is saved before lock task is tried. When activation throws, it is
            // turned off again and no message claims kiosk mode is on.
            preferences.setKioskModeEnabled(true)
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val adminComponentName = ComponentName(context, KioskDeviceAdminReceiver::class.java)

            try {
                // Only a device owner can allow packages into lock task mode, and here it allows
                // just this app, using the receiver as the admin component.
                if (dpm.isDeviceOwnerApp(context.packageName)) {
                    dpm.setLockTaskPackages(adminComponentName, arrayOf(context.packageName))
                }
                (context as? Activity)?.startLockTask()
            } catch (e: Exception) {
                Log.e("AdminSettingsVM", "Kiosk activation failed", e)
                preferences.setKioskModeEnabled(false)
                // Returning here skips the success message, so the screen shows no kiosk message
                // after a failure.
                return@launch
            }

            _uiState.value = _uiState.value.copy(
                kioskMessage = getApplication<Application>().getString(R.string.kiosk_activated)
            )
        }
    }

    fun disableKiosk(context: Context) {
        viewModelScope.launch {
            preferences.setKioskModeEnabled(false)
            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
            val adminComponentName = ComponentName(context, KioskDeviceAdminReceiver::class.java)

            // Lock task is stopped before the allowed-package list is emptied or the admin is
            // removed.
            val activity = context as? Activity
            activity?.stopLockTask()

            // A device owner keeps its status and only clears the lock task list, while a plain
            // active admin is removed entirely.
            if (dpm.isDeviceOwnerApp(context.packageName)) {
                dpm.setLockTaskPackages(adminComponentName, emptyArray())
            } else if (dpm.isAdminActive(adminComponentName)) {
                dpm.removeActiveAdmin(adminComponentName)
            }

            _uiState.value = _uiState.value.copy(
                kioskMessage = getApplication<Application>().getString(R.string.kiosk_disabled)
            )
        }
    }

    /**
     * Each call queries DevicePolicyManager again, so the result reflects admin changes made since
     * the last call.
     */
    fun isAdminActive(): Boolean {
        val context = getApplication<Application>()
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        val adminComponentName = ComponentName(context, KioskDeviceAdminReceiver::class.java)
        return dpm.isAdminActive(adminComponentName)
    }

    fun isDeviceOwner(): Boolean {
        val context = getApplication<Application>()
        val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        return dpm.isDeviceOwnerApp(context.packageName)
    }

    /**
     * Only the four message fields are reset, while isVerified, isSyncing and networkInfo stay as
     * they are.
     */
    fun clearMessage() {
        _uiState.value = _uiState.value.copy(
            syncMessage = null, kioskMessage = null,
            pinError = null, pinChangeSuccess = null
        )
    }
}
