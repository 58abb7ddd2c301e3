package com.priletia.player.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

// ============================================================
// APP PREFERENCES - DataStore
// ============================================================
@Singleton
class AppPreferences(
    private val context: Context
) {
    // Keys
    object Keys {
        /**
         * These strings are the persisted key names, so renaming one orphans the value already
         * stored under the old name.
         */
        val DEVICE_TOKEN = stringPreferencesKey("device_token")
        val SELECTED_CITY_LAT = doublePreferencesKey("selected_city_lat")
        val SELECTED_CITY_LON = doublePreferencesKey("selected_city_lon")
        val SELECTED_CITY_NAME = stringPreferencesKey("selected_city_name")
        val MANUAL_CITY_ENABLED = booleanPreferencesKey("manual_city_enabled")
        val PASSCODE = stringPreferencesKey("passcode")
        val DEVICE_KEY = stringPreferencesKey("device_key")
        val HOTEL_ID = stringPreferencesKey("hotel_id")
        val IS_ACTIVATED = booleanPreferencesKey("is_activated")
        val ADMIN_PIN = stringPreferencesKey("admin_pin")
        val ADULT_PIN = stringPreferencesKey("adult_pin")
        val PARENTAL_PIN = stringPreferencesKey("parental_pin")
        val WELCOME_EN = stringPreferencesKey("welcome_en")
        val WELCOME_AR = stringPreferencesKey("welcome_ar")
        val LOGO_URL = stringPreferencesKey("logo_url")
        val BACKGROUND_URL = stringPreferencesKey("background_url")
        val TICKER_ENABLED = booleanPreferencesKey("ticker_enabled")
        val TICKER_TEXT_EN = stringPreferencesKey("ticker_text_en")
        val TICKER_TEXT_AR = stringPreferencesKey("ticker_text_ar")
        val TICKER_DIRECTION = stringPreferencesKey("ticker_direction")
        val TICKER_SPEED = stringPreferencesKey("ticker_speed")
        val TICKER_COLOR = stringPreferencesKey("ticker_color")
        val TICKER_BG_COLOR = stringPreferencesKey("ticker_bg_color")
        val LOGO_OVERLAY_ENABLED = booleanPreferencesKey("logo_overlay_enabled")
        val LOGO_OVERLAY_URL = stringPreferencesKey("logo_overlay_url")
        val LOGO_OVERLAY_POSITION = stringPreferencesKey("logo_overlay_position")
        val LOGO_OVERLAY_SIZE = stringPreferencesKey("logo_overlay_size")
        val SERVER_URL = stringPreferencesKey("server_url")
        val LAST_SYNC = stringPreferencesKey("last_sync")
        val LAST_CHANNEL_ID = intPreferencesKey("last_channel_id")
        val CURRENT_CHANNEL = stringPreferencesKey("current_channel")
        val LAST_CONNECTION_LATENCY = intPreferencesKey("last_connection_latency")
        val KIOSK_MODE_ENABLED = booleanPreferencesKey("kiosk_mode_enabled")
        val HOTEL_NAME = stringPreferencesKey("hotel_name")
        val SLEEP_TIMER_MINUTES = intPreferencesKey("sleep_timer_minutes")
        val AUTO_PLAY_NEXT = booleanPreferencesKey("auto_play_next")
        val SUBTITLE_ENABLED = booleanPreferencesKey("subtitle_enabled")
        val PREFERRED_AUDIO_LANG = stringPreferencesKey("preferred_audio_lang")
        val HIDDEN_CATEGORIES = stringPreferencesKey("hidden_categories")
        val TMDB_API_KEY = stringPreferencesKey("tmdb_api_key")
        val VOLUME_BOOST = intPreferencesKey("volume_boost")
        val CATCHUP_ENABLED = booleanPreferencesKey("catchup_enabled")
        val OFFLINE_CACHE_ENABLED = booleanPreferencesKey("offline_cache_enabled")
        val CAST_ENABLED = booleanPreferencesKey("cast_enabled")
        val LAST_APP_VERSION = stringPreferencesKey("last_app_version")
        val APP_LANGUAGE = stringPreferencesKey("app_language")
        /**
         * Builds one key per type, so type 3 maps to "sync_hash_3". Each type's hash is stored and
         * replaced independently of the others.
         */
        fun getSyncHashKey(type: Int) = stringPreferencesKey("sync_hash_$type")
    }

    /**
     * Each flow re-emits on every change to the store, even when its own key is unchanged, and
     * emits null until a value has been written.
     */
    val deviceTokenFlow: Flow<String?> = context.dataStore.data.map { it[Keys.DEVICE_TOKEN] }
    val deviceKeyFlow: Flow<String?> = context.dataStore.data.map { it[Keys.DEVICE_KEY] }
    val hotelIdFlow: Flow<String?> = context.dataStore.data.map { it[Keys.HOTEL_ID] }
    val isActivatedFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.IS_ACTIVATED] ?: false }
    val selectedCityNameFlow: Flow<String?> = context.dataStore.data.map { it[Keys.SELECTED_CITY_NAME] }
    val selectedCityLatFlow: Flow<Double?> = context.dataStore.data.map { it[Keys.SELECTED_CITY_LAT] }
    val selectedCityLonFlow: Flow<Double?> = context.dataStore.data.map { it[Keys.SELECTED_CITY_LON] }
    val manualCityEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.MANUAL_CITY_ENABLED] ?: false }
    val passcodeFlow: Flow<String?> = context.dataStore.data.map { it[Keys.PASSCODE] }
    val adminPinFlow: Flow<String?> = context.dataStore.data.map { it[Keys.ADMIN_PIN] }
    val adultPinFlow: Flow<String?> = context.dataStore.data.map { it[Keys.ADULT_PIN] }
    val parentalPinFlow: Flow<String?> = context.dataStore.data.map { it[Keys.PARENTAL_PIN] }
    val welcomeEnFlow: Flow<String?> = context.dataStore.data.map { it[Keys.WELCOME_EN] }
    val welcomeArFlow: Flow<String?> = context.dataStore.data.map { it[Keys.WELCOME_AR] }
    val logoUrlFlow: Flow<String?> = context.dataStore.data.map { it[Keys.LOGO_URL] }
    val backgroundUrlFlow: Flow<String?> = context.dataStore.data.map { it[Keys.BACKGROUND_URL] }
    val tickerEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.TICKER_ENABLED] ?: false }
    val tickerTextEnFlow: Flow<String?> = context.dataStore.data.map { it[Keys.TICKER_TEXT_EN] }
    val tickerTextArFlow: Flow<String?> = context.dataStore.data.map { it[Keys.TICKER_TEXT_AR] }
    val tickerDirectionFlow: Flow<String?> = context.dataStore.data.map { it[Keys.TICKER_DIRECTION] }
    /**
     * The speed is stored as text, so a missing or non-numeric value falls back to 5; "12" reads
     * as 12.
     */
    val tickerSpeedFlow: Flow<Int> = context.dataStore.data.map { it[Keys.TICKER_SPEED]?.toIntOrNull() ?: 5 }
    val tickerColorFlow: Flow<String?> = context.dataStore.data.map { it[Keys.TICKER_COLOR] }
    val tickerBgColorFlow: Flow<String?> = context.dataStore.data.map { it[Keys.TICKER_BG_COLOR] }
    val logoOverlayEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.LOGO_OVERLAY_ENABLED] ?: false }
    val logoOverlayUrlFlow: Flow<String?> = context.dataStore.data.map { it[Keys.LOGO_OVERLAY_URL] }
    val logoOverlayPositionFlow: Flow<String?> = context.dataStore.data.map { it[Keys.LOGO_OVERLAY_POSITION] }
    val logoOverlaySizeFlow: Flow<String?> = context.dataStore.data.map { it[Keys.LOGO_OVERLAY_SIZE] }
    val serverUrlFlow: Flow<String?> = context.dataStore.data.map { it[Keys.SERVER_URL] }
    val lastSyncFlow: Flow<String?> = context.dataStore.data.map { it[Keys.LAST_SYNC] }
    val lastChannelIdFlow: Flow<Int?> = context.dataStore.data.map { it[Keys.LAST_CHANNEL_ID] }
    val currentChannelFlow: Flow<String?> = context.dataStore.data.map { it[Keys.CURRENT_CHANNEL] }
    /**
     * A missing latency reads as 0 here.
     */
    val lastConnectionLatencyFlow: Flow<Int> = context.dataStore.data.map { it[Keys.LAST_CONNECTION_LATENCY] ?: 0 }
    val kioskModeEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.KIOSK_MODE_ENABLED] ?: false }
    val hotelNameFlow: Flow<String?> = context.dataStore.data.map { it[Keys.HOTEL_NAME] }
    val sleepTimerMinutesFlow: Flow<Int> = context.dataStore.data.map { it[Keys.SLEEP_TIMER_MINUTES] ?: 0 }
    /**
     * Auto-play is the only boolean here that defaults to true when never set.
     */
    val autoPlayNextFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.AUTO_PLAY_NEXT] ?: true }
    val subtitleEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.SUBTITLE_ENABLED] ?: false }
    val preferredAudioLangFlow: Flow<String?> = context.dataStore.data.map { it[Keys.PREFERRED_AUDIO_LANG] }
    val hiddenCategoriesFlow: Flow<String?> = context.dataStore.data.map { it[Keys.HIDDEN_CATEGORIES] }
    val tmdbApiKeyFlow: Flow<String?> = context.dataStore.data.map { it[Keys.TMDB_API_KEY] }
    val volumeBoostFlow: Flow<Int> = context.dataStore.data.map { it[Keys.VOLUME_BOOST] ?: 0 }

    suspend fun setDeviceToken(token: String) { context.dataStore.edit { it[Keys.DEVICE_TOKEN] = token } }
    suspend fun setDeviceKey(key: String) { context.dataStore.edit { it[Keys.DEVICE_KEY] = key } }
    suspend fun setHotelId(id: String) { context.dataStore.edit { it[Keys.HOTEL_ID] = id } }
    suspend fun setPasscode(passcode: String) { context.dataStore.edit { it[Keys.PASSCODE] = passcode } }
    suspend fun setAdminPin(pin: String) { context.dataStore.edit { it[Keys.ADMIN_PIN] = pin } }
    suspend fun setSelectedCityName(name: String) { context.dataStore.edit { it[Keys.SELECTED_CITY_NAME] = name } }
    suspend fun setManualCityEnabled(enabled: Boolean) { context.dataStore.edit { it[Keys.MANUAL_CITY_ENABLED] = enabled } }
    suspend fun setHotelName(name: String) { context.dataStore.edit { it[Keys.HOTEL_NAME] = name } }
    suspend fun setSleepTimerMinutes(minutes: Int) { context.dataStore.edit { it[Keys.SLEEP_TIMER_MINUTES] = minutes } }
    suspend fun setAutoPlayNext(enabled: Boolean) { context.dataStore.edit { it[Keys.AUTO_PLAY_NEXT] = enabled } }
    suspend fun setVolumeBoost(boost: Int) { context.dataStore.edit { it[Keys.VOLUME_BOOST] = boost } }
    suspend fun setCastEnabled(enabled: Boolean) { context.dataStore.edit { it[Keys.CAST_ENABLED] = enabled } }
    suspend fun setLastAppVersion(version: String) { context.dataStore.edit { it[Keys.LAST_APP_VERSION] = version } }

    suspend fun saveCityLocation(lat: Double, lon: Double, city: String) {
        // Coordinates, name and the manual flag are written in one edit, so a reader never sees
        // new coordinates paired with the old name.
        context.dataStore.edit {
            it[Keys.SELECTED_CITY_LAT] = lat
            it[Keys.SELECTED_CITY_LON] = lon
            it[Keys.SELECTED_CITY_NAME] = city
            // Saving a city always switches manual mode on; turning it off again needs
            // setManualCityEnabled(false).
            it[Keys.MANUAL_CITY_ENABLED] = true
        }
    }

    suspend fun saveSettings(
        serverUrl: String, welcomeEn: String, welcomeAr: String, logoUrl: String, backgroundUrl: String,
        tickerEnabled: Boolean, tickerTextEn: String, tickerTextAr: String, tickerDirection: String,
        tickerSpeed: Int, tickerColor: String, tickerBgColor: String,
        logoOverlayEnabled: Boolean, logoOverlayUrl: String, logoOverlayPosition: String,
        logoOverlaySize: Int, hotelName: String
    ) {
        // One edit block, so all seventeen values land together or not at all, and readers never
        // see a half-applied settings set.
        context.dataStore.edit {
            it[Keys.SERVER_URL] = serverUrl
            it[Keys.WELCOME_EN] = welcomeEn
            it[Keys.WELCOME_AR] = welcomeAr
            it[Keys.LOGO_URL] = logoUrl
            it[Keys.BACKGROUND_URL] = backgroundUrl
            it[Keys.TICKER_ENABLED] = tickerEnabled
            it[Keys.TICKER_TEXT_EN] = tickerTextEn
            it[Keys.TICKER_TEXT_AR] = tickerTextAr
            it[Keys.TICKER_DIRECTION] = tickerDirection
            // Stored as text to match the string key that tickerSpeedFlow parses back to an Int.
            it[Keys.TICKER_SPEED] = tickerSpeed.toString()
            it[Keys.TICKER_COLOR] = tickerColor
            it[Keys.TICKER_BG_COLOR] = tickerBgColor
            it[Keys.LOGO_OVERLAY_ENABLED] = logoOverlayEnabled
            it[Keys.LOGO_OVERLAY_URL] = logoOverlayUrl
            it[Keys.LOGO_OVERLAY_POSITION] = logoOverlayPosition
            // The Int size is kept as text, so logoOverlaySizeFlow hands back the string form, for
            // example "64" rather than 64.
            it[Keys.LOGO_OVERLAY_SIZE] = logoOverlaySize.toString()
            it[Keys.HOTEL_NAME] = hotelName
        }
    }

    suspend fun setLastConnectionLatency(latency: Int) { context.dataStore.edit { it[Keys.LAST_CONNECTION_LATENCY] = latency } }
    suspend fun setKioskModeEnabled(enabled: Boolean) { context.dataStore.edit { it[Keys.KIOSK_MODE_ENABLED] = enabled } }

    /**
     * These getters read a single snapshot through first() and do not follow later changes.
     */
    suspend fun getDeviceToken(): String? = context.dataStore.data.first()[Keys.DEVICE_TOKEN]
    suspend fun getPasscode(): String? = context.dataStore.data.first()[Keys.PASSCODE]
    suspend fun getCurrentChannel(): String? = context.dataStore.data.first()[Keys.CURRENT_CHANNEL]
    /**
     * Zero, negative and missing latencies all come back as null, while lastConnectionLatencyFlow
     * reports the missing case as 0.
     */
    suspend fun getLastConnectionLatency(): Int? = context.dataStore.data.first()[Keys.LAST_CONNECTION_LATENCY]?.takeIf { it > 0 }
    /**
     * The marker is stored as decimal text. A missing or non-numeric value gives 0L, so callers
     * cannot tell "never synced" from a cleared marker.
     */
    suspend fun getLastSyncTime(): Long = context.dataStore.data.first()[Keys.LAST_SYNC]?.toLongOrNull() ?: 0L
    suspend fun getAppLanguage(): String? = context.dataStore.data.first()[Keys.APP_LANGUAGE]
    suspend fun getSyncHash(type: Int): String? = context.dataStore.data.first()[Keys.getSyncHashKey(type)]

    suspend fun setSyncHash(type: Int, hash: String) {
        context.dataStore.edit { it[Keys.getSyncHashKey(type)] = hash }
    }

    /**
     * Written as text so it shares the key that getLastSyncTime parses as a Long; 1700 is stored
     * as "1700".
     */
    suspend fun setLastSyncTime(time: Int) { context.dataStore.edit { it[Keys.LAST_SYNC] = time.toString() } }

    /**
     * Removes every entry, including all per-type sync hashes, in one edit.
     */
    suspend fun clearAll() { context.dataStore.edit { it.clear() } }
    /**
     * Only the last-sync marker is reset, to "0", which getLastSyncTime reads back as 0L, the same
     * as never synced. Sync hashes and every other value stay in place.
     */
    suspend fun clearSettings() { context.dataStore.edit { it[Keys.LAST_SYNC] = "0" } }
}
