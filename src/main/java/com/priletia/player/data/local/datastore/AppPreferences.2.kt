package com.priletia.player.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AppPreferences(private val dataStore: DataStore<Preferences>) {

    /**
     * The string names are what is stored on disk, so renaming one orphans the values saved under
     * the old name. Property names can change freely.
     */
    object Keys {
        val secondStringKey = stringPreferencesKey("second_string_key")
        val backgroundUrlKey = stringPreferencesKey("background_url_key")
        val passcodeKey = stringPreferencesKey("passcode_key")
        val logoOverlayEnabledKey = booleanPreferencesKey("logo_overlay_enabled_key")
        val logoOverlayUrlKey = stringPreferencesKey("logo_overlay_url_key")
        val logoOverlayPositionKey = stringPreferencesKey("logo_overlay_position_key")
        val logoOverlaySizeKey = stringPreferencesKey("logo_overlay_size_key")
        val volumeBoostKey = stringPreferencesKey("volume_boost_key")
        val networkFixKey = booleanPreferencesKey("network_fix_key")
        val audioFixKey = booleanPreferencesKey("audio_fix_key")
        val userIdKey = stringPreferencesKey("user_id_key")
        /**
         * The property name and the stored name differ in spelling. Only the quoted string decides
         * which saved value is read.
         */
        val storedPassngerCodeKey = stringPreferencesKey("stored_passenger_code_key")
    }
    suspend fun setSecondString(value: String) {
        // edit suspends until the change is written and applies it atomically against the latest
        // stored preferences.
        dataStore.edit { prefs ->
            prefs[Keys.secondStringKey] = value
        }
    }

    /**
     * Emits null until a value has been set. DataStore re-emits on a change to any key, so
     * collectors may see the same value repeated.
     */
    fun getSecondString(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Keys.secondStringKey] }

    suspend fun setPasscode(value: String) {
        dataStore.edit { prefs ->
            prefs[Keys.passcodeKey] = value
        }
    }

    fun getPasscode(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Keys.passcodeKey] }

    suspend fun setBackgroundUrl(value: String) {
        dataStore.edit { prefs ->
            prefs[Keys.backgroundUrlKey] = value
        }
    }

    fun getBackgroundUrl(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Keys.backgroundUrlKey] }

    // Logo Overlay Settings
    suspend fun setLogoOverlayEnabled(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlayEnabledKey] = enabled
        }
    }

    fun getLogoOverlayEnabled(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Keys.logoOverlayEnabledKey] ?: false }

    suspend fun setLogoOverlayUrl(url: String) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlayUrlKey] = url
        }
    }

    fun getLogoOverlayUrl(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Keys.logoOverlayUrlKey] }

    suspend fun setLogoOverlayPosition(position: String) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlayPositionKey] = position
        }
    }

    /**
     * An unset key yields this default without writing it, so the stored value stays absent until
     * set.
     */
    fun getLogoOverlayPosition(): Flow<String> =
        dataStore.data.map { prefs -> prefs[Keys.logoOverlayPositionKey] ?: "top_right" }

    suspend fun setLogoOverlaySize(sizeDp: String) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlaySizeKey] = sizeDp
        }
    }

    /**
     * Size is kept as text and parsed by the caller. The default is "80".
     */
    fun getLogoOverlaySize(): Flow<String> =
        dataStore.data.map { prefs -> prefs[Keys.logoOverlaySizeKey] ?: "80" }

    // Volume & audio fixes
    suspend fun setVolumeBoost(value: String) {
        dataStore.edit { prefs -> prefs[Keys.volumeBoostKey] = value }
    }

    /**
     * Kept as text, so callers must parse it. An unset key reads as "1.0".
     */
    fun getVolumeBoost(): Flow<String> =
        dataStore.data.map { prefs -> prefs[Keys.volumeBoostKey] ?: "1.0" }

    suspend fun setNetworkFix(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.networkFixKey] = enabled }
    }
    suspend fun setAudioFix(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.audioFixKey] = enabled }
    }
    fun getNetworkFix(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Keys.networkFixKey] ?: false }
    fun getAudioFix(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Keys.audioFixKey] ?: false }

    // User ID and Stored Passenger Code
    suspend fun setUserId(userId: String) {
        dataStore.edit { prefs -> prefs[Keys.userIdKey] = userId }
    }
    fun getUserId(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Keys.userIdKey] }

    suspend fun setStoredPassengerCode(passengerCode: String) {
        dataStore.edit { prefs -> prefs[Keys.storedPassngerCodeKey] = passengerCode }
    }
    fun getStoredPassengerCode(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Keys.storedPassngerCodeKey] }
}
