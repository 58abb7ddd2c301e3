package com.priletia.player.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Local settings stored in DataStore.
 */
@Singleton
class AppPreferences @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    /**
     * The string names are the keys stored on disk. Renaming one leaves the old value unread, so
     * its flow falls back to false or null.
     */
    private object Keys {
        val isActivatedKey = booleanPreferencesKey("is_activated")
        val catchupEnabledKey = booleanPreferencesKey("catchup_enabled")
        val offlineCacheEnabledKey = booleanPreferencesKey("offline_cache_enabled")
        val castEnabledKey = booleanPreferencesKey("cast_enabled")
        val appLanguageKey = stringPreferencesKey("app_language_code")
        val lastAppVersionKey = stringPreferencesKey("last_app_version_seen")
        val kioskModeEnabledKey = booleanPreferencesKey("kiosk_mode_enabled")
    }

    // --- Setters ---

    suspend fun setActivated(isActivated: Boolean) {
        // edit suspends until the change is written, so a read after it returns sees the new
        // value.
        dataStore.edit { prefs -> prefs[Keys.isActivatedKey] = isActivated }
    }

    suspend fun setCatchupEnabled(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.catchupEnabledKey] = enabled }
    }

    suspend fun setOfflineCacheEnabled(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.offlineCacheEnabledKey] = enabled }
    }

    suspend fun setCastEnabled(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.castEnabledKey] = enabled }
    }

    suspend fun setAppLanguage(code: String) {
        dataStore.edit { prefs -> prefs[Keys.appLanguageKey] = code }
    }

    suspend fun setLastAppVersion(version: String) {
        dataStore.edit { prefs -> prefs[Keys.lastAppVersionKey] = version }
    }

    suspend fun setKioskModeEnabled(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.kioskModeEnabledKey] = enabled }
    }

    suspend fun clearAll() {
        // Removes every key, activation included, so afterwards all Boolean flows emit false and
        // both String flows emit null.
        dataStore.edit { prefs -> prefs.clear() }
    }

    // --- Getters (Flows) ---

    val isActivatedFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.isActivatedKey] ?: false }
    /**
     * An unset flag reads as false. Each flow re-emits whenever any key changes, even if its own
     * value did not.
     */
    val catchupEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.catchupEnabledKey] ?: false }
    val offlineCacheEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.offlineCacheEnabledKey] ?: false }
    val castEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.castEnabledKey] ?: false }
    /**
     * Null means no code was ever stored. No default language is applied here.
     */
    val appLanguageFlow: Flow<String?> = dataStore.data.map { prefs -> prefs[Keys.appLanguageKey] }
    val lastAppVersionFlow: Flow<String?> = dataStore.data.map { prefs -> prefs[Keys.lastAppVersionKey] }
    val kioskModeEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.kioskModeEnabledKey] ?: false }
}
