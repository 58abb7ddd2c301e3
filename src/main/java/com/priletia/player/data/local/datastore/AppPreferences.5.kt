package com.priletia.player.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The delegate keeps one DataStore per process for this file name; opening a second DataStore on
 * the same file at once is an error in the DataStore library.
 */
private val Context.dataStore by preferencesDataStore(name = "priletia_prefs")

class AppPreferences(private val context: Context) {

    private object Keys {
        val isActivatedKey      = booleanPreferencesKey("is_activated")
        val deviceKeyKey        = stringPreferencesKey("device_key")
        val hotelNameKey        = stringPreferencesKey("hotel_name")
        val adminPinKey         = stringPreferencesKey("admin_pin")
        val currentChannelKey   = stringPreferencesKey("current_channel_id")
        val volumeLevelKey      = intPreferencesKey("volume_level")
        val selectedCityCodeKey = stringPreferencesKey("selected_city_code")
        val selectedCityNameKey = stringPreferencesKey("selected_city_name")
        val selectedCityLatKey  = doublePreferencesKey("selected_city_lat")
        val selectedCityLonKey  = doublePreferencesKey("selected_city_lon")
        val lastChannelIdKey    = intPreferencesKey("last_channel_id")
    }

    // Each flow emits again whenever any key in the file changes, and uses the fallback while its
    // key is absent.
    val isActivated: Flow<Boolean> = context.dataStore.data.map { it[Keys.isActivatedKey] ?: false }
    val deviceKey: Flow<String>    = context.dataStore.data.map { it[Keys.deviceKeyKey] ?: "" }
    val hotelName: Flow<String>    = context.dataStore.data.map { it[Keys.hotelNameKey] ?: "" }
    val adminPin: Flow<String>     = context.dataStore.data.map { it[Keys.adminPinKey] ?: "1357" }
    val currentChannelId: Flow<String> = context.dataStore.data.map { it[Keys.currentChannelKey] ?: "" }
    val volumeLevel: Flow<Int>     = context.dataStore.data.map { it[Keys.volumeLevelKey] ?: 80 }
    // Null means no city has been chosen; latitude and longitude fall back to 0.0 instead, so
    // check the code, not the coordinates.
    val selectedCityCode: Flow<String?> = context.dataStore.data.map { it[Keys.selectedCityCodeKey] }
    val selectedCityName: Flow<String?> = context.dataStore.data.map { it[Keys.selectedCityNameKey] }
    val selectedCityLat: Flow<Double>  = context.dataStore.data.map { it[Keys.selectedCityLatKey] ?: 0.0 }
    val selectedCityLon: Flow<Double>  = context.dataStore.data.map { it[Keys.selectedCityLonKey] ?: 0.0 }
    // -1 means no channel has been saved yet.
    val lastChannelId: Flow<Int> = context.dataStore.data.map { it[Keys.lastChannelIdKey] ?: -1 }

    suspend fun saveActivation(deviceKey: String, hotelName: String) {
        // One edit is applied atomically, so readers never see the activated flag without the
        // matching device key and hotel name.
        context.dataStore.edit { prefs ->
            prefs[Keys.isActivatedKey] = true
            prefs[Keys.deviceKeyKey]   = deviceKey
            prefs[Keys.hotelNameKey]   = hotelName
        }
    }

    suspend fun setActivated(activated: Boolean)      { context.dataStore.edit { it[Keys.isActivatedKey]    = activated   } }
    suspend fun setAdminPin(pin: String)              { context.dataStore.edit { it[Keys.adminPinKey]       = pin         } }
    suspend fun setCurrentChannelId(id: String)       { context.dataStore.edit { it[Keys.currentChannelKey] = id          } }
    suspend fun setVolumeLevel(v: Int)                { context.dataStore.edit { it[Keys.volumeLevelKey]    = v           } }
    suspend fun setCurrentChannelId(id: Int)          { context.dataStore.edit { it[Keys.lastChannelIdKey] = id } }

    suspend fun setSelectedCity(code: String, name: String, location: Pair<Double, Double>) {
        context.dataStore.edit { prefs ->
            prefs[Keys.selectedCityCodeKey] = code
            prefs[Keys.selectedCityNameKey] = name
            // first is stored as latitude and second as longitude.
            prefs[Keys.selectedCityLatKey] = location.first
            prefs[Keys.selectedCityLonKey] = location.second
        }
    }

    // Clears every key, not only activation: the PIN, volume, city and channel all return to their
    // fallbacks.
    suspend fun deactivate() { context.dataStore.edit { it.clear() } }
}
