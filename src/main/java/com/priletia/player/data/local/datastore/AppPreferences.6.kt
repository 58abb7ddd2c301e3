package com.priletia.player.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * DataStore wrapper for Rose Player app preferences.
 */
class AppPreferences(private val dataStore: DataStore<Preferences>) {

    object Keys {
        val AdminPin = stringPreferencesKey("admin_pin")
        val AdultPin = stringPreferencesKey("adult_pin")
        val AppLanguage = stringPreferencesKey("app_language")
        val AutoPlayNext = booleanPreferencesKey("auto_play_next")
        /**
         * The stored name differs from the property name; changing any key string here orphans
         * values already saved on devices.
         */
        val CurrentChannel = stringPreferencesKey("player_last_channel")
        val ManualCityEnabled = booleanPreferencesKey("manual_city_enabled")
        val ChannelKey = stringPreferencesKey("channel_key")
        val SelectedCityName = stringPreferencesKey("selected_city_name")
    }

    /**
     * Each flow re-emits on every DataStore change; an unset PIN falls back to a fixed default, so
     * readers never see a missing value.
     */
    val adminPin: Flow<String> = dataStore.data.map { it[Keys.AdminPin] ?: "0000" }

    val adultPin: Flow<String> = dataStore.data.map { it[Keys.AdultPin] ?: "0000" }

    val channelKey: Flow<String> = dataStore.data.map { it[Keys.ChannelKey] ?: "0000" }

    val selectedCityName: Flow<String> = dataStore.data.map { it[Keys.SelectedCityName] ?: "" }

    /**
     * Manual city selection stays off until it is explicitly written.
     */
    val manualCityEnabled: Flow<Boolean> = dataStore.data.map { it[Keys.ManualCityEnabled] ?: false }

    suspend fun setAdultPin(pin: String) {
        dataStore.edit { it[Keys.AdultPin] = pin }
    }

    suspend fun setAppLanguage(language: String) {
        dataStore.edit { it[Keys.AppLanguage] = language }
    }

    suspend fun setAutoPlayNext(enabled: Boolean) {
        dataStore.edit { it[Keys.AutoPlayNext] = enabled }
    }

    // A null channel clears the stored value
    suspend fun setCurrentChannel(channel: String?) {
        // edit applies the change as one atomic transaction and suspends until it has been
        // persisted.
        dataStore.edit {
            if (channel != null) {
                it[Keys.CurrentChannel] = channel
            } else {
                it.remove(Keys.CurrentChannel)
            }
        }
    }
}
