/*
 * Keeps the player's device identity, activation state, branding, ticker and logo overlay options,
 * playback choices and sync bookkeeping as typed entries in one Preferences DataStore reached
 * through the application context. Reads come two ways: Flow properties that each map the store's
 * data stream to one key, with a default where one is coded, and suspend getters that take the
 * current snapshot once. Writes go through edit, mostly one key per setter. saveActivation,
 * saveCityLocation and saveSettings set several keys in one edit, so observers never see those
 * groups half-written. getCurrentPlaylistId and clearActiveChannel wrap their store access in
 * runBlocking and hold the calling thread until it finishes.
 */
package com.priletia.player.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

// ============================================================
// APP PREFERENCES - DataStore
// ============================================================
@Singleton
class AppPreferences @Inject constructor(
    @ApplicationContext private val context: Context
) {
    // Keys
    object Keys {
        /**
         * Each key pairs a stored name with a value type, so renaming a string here or changing a
         * key's type leaves data already written under the old name or type unreadable through the
         * new key.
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
        /**
         * Held as text although it carries a number; tickerSpeedFlow parses it back to an Int.
         */
        val TICKER_SPEED = stringPreferencesKey("ticker_speed")
        val TICKER_COLOR = stringPreferencesKey("ticker_color")
        val TICKER_BG_COLOR = stringPreferencesKey("ticker_bg_color")
        val LOGO_OVERLAY_ENABLED = booleanPreferencesKey("logo_overlay_enabled")
        val LOGO_OVERLAY_URL = stringPreferencesKey("logo_overlay_url")
        val LOGO_OVERLAY_POSITION = stringPreferencesKey("logo_overlay_position")
        /**
         * Held as text; saveSettings writes its Int size argument here through toString.
         */
        val LOGO_OVERLAY_SIZE = stringPreferencesKey("logo_overlay_size")
        val SERVER_URL = stringPreferencesKey("server_url")
        /**
         * Epoch milliseconds as text, written by saveSettings and setLastSyncTime and parsed to a
         * Long by getLastSyncTime.
         */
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
        val PLAYLIST_ID = intPreferencesKey("playlist_id")
        val LAST_CHANNEL_NAME = stringPreferencesKey("last_channel_name")
        val LAST_CHANNEL_LOGO = stringPreferencesKey("last_channel_logo")
        /**
         * These four names differ from the sync_hash_<type> names built by getSyncHashKey, so
         * setSyncHash never changes what hashMovies and its siblings emit.
         */
        val HASH_MOVIES = stringPreferencesKey("hash_movies")
        val HASH_SERIES = stringPreferencesKey("hash_series")
        val HASH_RELOJ = stringPreferencesKey("hash_reloj")
        val HASH_PROGRAMACION = stringPreferencesKey("hash_programacion")
        // Theme preference
        val PREF_THEME = stringPreferencesKey("pref_theme")
        val volumeLevelKey      = intPreferencesKey("volume_level")
        val networkFixKey = booleanPreferencesKey("network_fix_key")
        val audioFixKey = booleanPreferencesKey("audio_fix_key")
        val userIdKey = stringPreferencesKey("user_id_key")
        // The same keys under the names that the edit and map lambdas in this folder (write*,
        // Set*Action, Ticker*Flow) and some members below use.
        val deviceTokenKey = DEVICE_TOKEN
        /**
         * Each alias is the very key object named on its right, so a write through an alias and a
         * read through the upper-case name meet on one entry. HOTEL_ID, SERVER_URL and ADULT_PIN
         * have no alias here.
         */
        val selectedCityLatKey = SELECTED_CITY_LAT
        val selectedCityLonKey = SELECTED_CITY_LON
        val selectedCityNameKey = SELECTED_CITY_NAME
        val manualCityEnabledKey = MANUAL_CITY_ENABLED
        val passcodeKey = PASSCODE
        val deviceKeyKey = DEVICE_KEY
        val isActivatedKey = IS_ACTIVATED
        val adminPinKey = ADMIN_PIN
        val parentalPinKey = PARENTAL_PIN
        val welcomeEnKey = WELCOME_EN
        val welcomeArKey = WELCOME_AR
        val logoUrlKey = LOGO_URL
        val backgroundUrlKey = BACKGROUND_URL
        val tickerEnabledKey = TICKER_ENABLED
        val tickerTextEnKey = TICKER_TEXT_EN
        val tickerTextArKey = TICKER_TEXT_AR
        val tickerDirectionKey = TICKER_DIRECTION
        val tickerSpeedKey = TICKER_SPEED
        val tickerColorKey = TICKER_COLOR
        val tickerBgColorKey = TICKER_BG_COLOR
        val logoOverlayEnabledKey = LOGO_OVERLAY_ENABLED
        val logoOverlayUrlKey = LOGO_OVERLAY_URL
        val logoOverlayPositionKey = LOGO_OVERLAY_POSITION
        val logoOverlaySizeKey = LOGO_OVERLAY_SIZE
        val lastSyncKey = LAST_SYNC
        val lastChannelIdKey = LAST_CHANNEL_ID
        val lastConnectionLatencyKey = LAST_CONNECTION_LATENCY
        val kioskModeEnabledKey = KIOSK_MODE_ENABLED
        val hotelNameKey = HOTEL_NAME
        val subtitleEnabledKey = SUBTITLE_ENABLED
        val preferredAudioLangKey = PREFERRED_AUDIO_LANG
        val hiddenCategoriesKey = HIDDEN_CATEGORIES
        val tmdbApiKeyKey = TMDB_API_KEY
        val catchupEnabledKey = CATCHUP_ENABLED
        val offlineCacheEnabledKey = OFFLINE_CACHE_ENABLED
        val castEnabledKey = CAST_ENABLED
        val lastAppVersionKey = LAST_APP_VERSION
        val appLanguageKey = APP_LANGUAGE
        /**
         * Builds a new key on each call from the type number, for example type 3 gives
         * "sync_hash_3". Preferences keys compare by name, so a fresh key still finds the value
         * stored under an earlier one.
         */
        fun getSyncHashKey(type: Int) = stringPreferencesKey("sync_hash_$type")
    }

    // The one store, for the members below that are written against a DataStore.
    private val dataStore: DataStore<Preferences> get() = context.dataStore

    /**
     * The whole store; every flow below is a map of it.
     */
    val preferencesFlow: Flow<Preferences> = context.dataStore.data

    /**
     * Each flow re-emits its value after every edit to the store, even when only another key
     * changed, because map does not drop repeats. A nullable flow emits null until its key is
     * first written.
     */
    val deviceTokenFlow: Flow<String?> = context.dataStore.data.map { it[Keys.DEVICE_TOKEN] }
    val deviceKeyFlow: Flow<String?> = context.dataStore.data.map { it[Keys.DEVICE_KEY] }
    val hotelIdFlow: Flow<String?> = context.dataStore.data.map { it[Keys.HOTEL_ID] }
    /**
     * Emits false while the flag is unset, which includes any time after clearAll.
     */
    val isActivated: Flow<Boolean> = context.dataStore.data.map { it[Keys.isActivatedKey] ?: false }
    val selectedCityNameFlow: Flow<String?> = context.dataStore.data.map { it[Keys.SELECTED_CITY_NAME] }
    val selectedCityLatFlow: Flow<Double?> = context.dataStore.data.map { it[Keys.SELECTED_CITY_LAT] }
    val selectedCityLonFlow: Flow<Double?> = context.dataStore.data.map { it[Keys.SELECTED_CITY_LON] }
    val manualCityEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.MANUAL_CITY_ENABLED] ?: false }
    val passcodeFlow: Flow<String?> = context.dataStore.data.map { it[Keys.PASSCODE] }
    /**
     * Falls back to a fixed literal PIN when none is stored, so this flow never emits null. A
     * stored empty string is passed through unchanged.
     */
    val adminPinFlow: Flow<String> = context.dataStore.data.map { it[Keys.ADMIN_PIN] ?: "0000" }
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
     * Unset or non-numeric text gives 5. For example "12" gives 12, while "fast" or "12.5" gives
     * 5, since toIntOrNull accepts whole numbers only.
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
    // 0 means no channel has been saved yet.
    val lastChannelIdFlow: Flow<Int> = context.dataStore.data.map { it[Keys.LAST_CHANNEL_ID] ?: 0 }
    val currentChannelFlow: Flow<String?> = context.dataStore.data.map { it[Keys.CURRENT_CHANNEL] }
    /**
     * Emits 0 when nothing is stored. Unlike getLastConnectionLatency, this flow does not turn 0
     * into null.
     */
    val lastConnectionLatencyFlow: Flow<Int> = context.dataStore.data.map { it[Keys.LAST_CONNECTION_LATENCY] ?: 0 }
    val kioskModeEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.KIOSK_MODE_ENABLED] ?: false }
    val hotelNameFlow: Flow<String?> = context.dataStore.data.map { it[Keys.HOTEL_NAME] }
    val sleepTimerMinutesFlow: Flow<Int> = context.dataStore.data.map { it[Keys.SLEEP_TIMER_MINUTES] ?: 0 }
    /**
     * Defaults to true when unset, unlike the other boolean flows here, which default to false.
     */
    val autoPlayNextFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.AUTO_PLAY_NEXT] ?: true }
    val subtitleEnabledFlow: Flow<Boolean> = context.dataStore.data.map { it[Keys.SUBTITLE_ENABLED] ?: false }
    val preferredAudioLangFlow: Flow<String?> = context.dataStore.data.map { it[Keys.PREFERRED_AUDIO_LANG] }
    val hiddenCategoriesFlow: Flow<String?> = context.dataStore.data.map { it[Keys.HIDDEN_CATEGORIES] }
    val tmdbApiKeyFlow: Flow<String?> = context.dataStore.data.map { it[Keys.TMDB_API_KEY] }
    /**
     * Unset means 100, while volumeLevel below falls back to 80. Setters store any Int they are
     * given without range checks.
     */
    val volumeBoostFlow: Flow<Int> = context.dataStore.data.map { it[Keys.VOLUME_BOOST] ?: 100 }
    /**
     * Reads through the private dataStore getter, which returns the same context.dataStore, so
     * these flows see the same data as the others.
     */
    val catchupEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.catchupEnabledKey] ?: false }
    val offlineCacheEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.offlineCacheEnabledKey] ?: false }
    val castEnabledFlow: Flow<Boolean> = dataStore.data.map { prefs -> prefs[Keys.castEnabledKey] ?: false }
    val appLanguageFlow: Flow<String?> = dataStore.data.map { prefs -> prefs[Keys.appLanguageKey] }
    val lastAppVersionFlow: Flow<String?> = dataStore.data.map { prefs -> prefs[Keys.lastAppVersionKey] }
    val volumeLevel: Flow<Int>     = context.dataStore.data.map { it[Keys.volumeLevelKey] ?: 80 }

    // Sync hashes per content category
    val hashMovies: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_MOVIES] }
    val hashSeries: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_SERIES] }
    val hashReloj: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_RELOJ] }
    val hashProgramacion: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_PROGRAMACION] }

    // Theme preference, default "classic"
    val theme: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[Keys.PREF_THEME] ?: "classic"
    }

    // Last Active Playlist ID
    val lastPlaylistId: Flow<Int?> = context.dataStore.data.map { prefs ->
        prefs[Keys.PLAYLIST_ID]
    }

    val lastChannelName: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.LAST_CHANNEL_NAME]
    }

    val lastChannelLogo: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.LAST_CHANNEL_LOGO]
    }

    /**
     * Each setter overwrites one key. edit suspends until the change is written, and a failed
     * write is thrown back to the caller with no new value emitted.
     */
    suspend fun setDeviceToken(token: String) { context.dataStore.edit { it[Keys.DEVICE_TOKEN] = token } }
    suspend fun setDeviceKey(key: String) { context.dataStore.edit { it[Keys.DEVICE_KEY] = key } }
    suspend fun setHotelId(id: String) { context.dataStore.edit { it[Keys.HOTEL_ID] = id } }
    suspend fun setPasscode(passcode: String) { context.dataStore.edit { it[Keys.PASSCODE] = passcode } }
    suspend fun setAdminPin(pin: String) { context.dataStore.edit { it[Keys.ADMIN_PIN] = pin } }
    suspend fun setSelectedCityName(name: String) { context.dataStore.edit { it[Keys.SELECTED_CITY_NAME] = name } }
    /**
     * Only the flag changes, and any stored coordinates and city name stay as they are.
     */
    suspend fun setManualCityEnabled(enabled: Boolean) { context.dataStore.edit { it[Keys.MANUAL_CITY_ENABLED] = enabled } }
    suspend fun setHotelName(name: String) { context.dataStore.edit { it[Keys.HOTEL_NAME] = name } }
    suspend fun setSleepTimerMinutes(minutes: Int) { context.dataStore.edit { it[Keys.SLEEP_TIMER_MINUTES] = minutes } }
    suspend fun setAutoPlayNext(enabled: Boolean) { context.dataStore.edit { it[Keys.AUTO_PLAY_NEXT] = enabled } }
    suspend fun setVolumeBoost(boost: Int) { context.dataStore.edit { it[Keys.VOLUME_BOOST] = boost } }
    suspend fun setCastEnabled(enabled: Boolean) { context.dataStore.edit { it[Keys.CAST_ENABLED] = enabled } }
    suspend fun setLastAppVersion(version: String) { context.dataStore.edit { it[Keys.LAST_APP_VERSION] = version } }

    // Last displayed Channel ID
    suspend fun setLastChannelId(id: Int) {
        context.dataStore.edit { prefs ->
            prefs[Keys.LAST_CHANNEL_ID] = id
        }
    }

    /**
     * Touches only the flag; saveActivation also stores the device key and hotel name in the same
     * edit.
     */
    suspend fun setActivated(isActivated: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.isActivatedKey] = isActivated }
    }

    suspend fun setCatchupEnabled(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.catchupEnabledKey] = enabled }
    }

    suspend fun setOfflineCacheEnabled(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.offlineCacheEnabledKey] = enabled }
    }

    suspend fun setAppLanguage(code: String) {
        dataStore.edit { prefs -> prefs[Keys.appLanguageKey] = code }
    }

    suspend fun setAdultPin(pin: String) {
        dataStore.edit { it[Keys.ADULT_PIN] = pin }
    }

    // A null channel clears the stored value
    suspend fun setCurrentChannel(channel: String?) {
        // Removing the key lets getCurrentChannel and currentChannelFlow report null again instead
        // of an empty string.
        dataStore.edit {
            if (channel != null) {
                it[Keys.CURRENT_CHANNEL] = channel
            } else {
                it.remove(Keys.CURRENT_CHANNEL)
            }
        }
    }

    /**
     * With an expression body, this setter and the next two return the Preferences snapshot that
     * edit produced, while the block-bodied setters return Unit.
     */
    suspend fun setSubtitleEnabled(enabled: Boolean) =
        context.dataStore.edit { it[Keys.subtitleEnabledKey] = enabled }

    suspend fun setPreferredAudioLang(lang: String) =
        context.dataStore.edit { it[Keys.preferredAudioLangKey] = lang }

    suspend fun setTmdbApiKey(key: String) =
        context.dataStore.edit { it[Keys.tmdbApiKeyKey] = key }

    /**
     * All three values land in one edit, so an observer of isActivated never sees true without the
     * matching device key and hotel name.
     */
    suspend fun saveActivation(deviceKey: String, hotelName: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.isActivatedKey] = true
            prefs[Keys.deviceKeyKey]   = deviceKey
            prefs[Keys.hotelNameKey]   = hotelName
        }
    }

    suspend fun setVolumeLevel(v: Int)                { context.dataStore.edit { it[Keys.volumeLevelKey]    = v           } }

    suspend fun setTickerDirection(direction: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_DIRECTION] = direction
        }
    }

    /**
     * The value is stored as text without parsing; tickerSpeedFlow reads a non-number as 5.
     */
    suspend fun setTickerSpeedPercent(percent: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_SPEED] = percent
        }
    }

    suspend fun setTickerColorHex(color: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_COLOR] = color
        }
    }

    suspend fun setTickerBgColorHex(color: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_BG_COLOR] = color
        }
    }

    suspend fun setLastPlaylistId(id: Int) {
        context.dataStore.edit { prefs ->
            prefs[Keys.PLAYLIST_ID] = id
        }
    }

    /**
     * Null removes the entry so lastChannelName emits null. Any string, even an empty one, is
     * stored as given.
     */
    suspend fun setLastChannelName(name: String?) {
        context.dataStore.edit { prefs ->
            if (name == null) prefs.remove(Keys.LAST_CHANNEL_NAME) else prefs[Keys.LAST_CHANNEL_NAME] = name
        }
    }

    /**
     * Follows the same null-removes rule as setLastChannelName and changes neither the name nor
     * the channel id.
     */
    suspend fun setLastChannelLogo(logo: String?) {
        context.dataStore.edit { prefs ->
            if (logo == null) prefs.remove(Keys.LAST_CHANNEL_LOGO) else prefs[Keys.LAST_CHANNEL_LOGO] = logo
        }
    }

    suspend fun setLogoUrl(url: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.LOGO_URL] = url
        }
    }

    suspend fun setTheme(themeName: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.PREF_THEME] = themeName
        }
    }

    suspend fun setBackgroundUrl(value: String) {
        dataStore.edit { prefs ->
            prefs[Keys.backgroundUrlKey] = value
        }
    }

    // Logo Overlay Settings
    suspend fun setLogoOverlayEnabled(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlayEnabledKey] = enabled
        }
    }

    suspend fun setLogoOverlayUrl(url: String) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlayUrlKey] = url
        }
    }

    suspend fun setLogoOverlayPosition(position: String) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlayPositionKey] = position
        }
    }

    suspend fun setLogoOverlaySize(sizeDp: String) {
        dataStore.edit { prefs ->
            prefs[Keys.logoOverlaySizeKey] = sizeDp
        }
    }

    // Network & audio fixes
    suspend fun setNetworkFix(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.networkFixKey] = enabled }
    }
    suspend fun setAudioFix(enabled: Boolean) {
        dataStore.edit { prefs -> prefs[Keys.audioFixKey] = enabled }
    }
    /**
     * Unlike the properties, each call returns a new mapped flow; it emits false until
     * setNetworkFix has run.
     */
    fun getNetworkFix(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Keys.networkFixKey] ?: false }
    fun getAudioFix(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Keys.audioFixKey] ?: false }

    // User ID
    suspend fun setUserId(userId: String) {
        dataStore.edit { prefs -> prefs[Keys.userIdKey] = userId }
    }
    /**
     * Emits null until setUserId has stored a value.
     */
    fun getUserId(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Keys.userIdKey] }

    /**
     * Storing a city this way also turns the manual-city flag on, inside the same edit.
     */
    suspend fun saveCityLocation(lat: Double, lon: Double, city: String) {
        context.dataStore.edit {
            it[Keys.SELECTED_CITY_LAT] = lat
            it[Keys.SELECTED_CITY_LON] = lon
            it[Keys.SELECTED_CITY_NAME] = city
            it[Keys.MANUAL_CITY_ENABLED] = true
        }
    }

    suspend fun saveSettings(
        hotelName: String?, welcomeMessageEn: String?, welcomeMessageAr: String?, logoUrl: String?,
        customBackgroundUrl: String?,
        tickerEnabled: Boolean, tickerTextEn: String?, tickerTextAr: String?, tickerDirection: String,
        tickerSpeed: Int, tickerColor: String, tickerBgColor: String,
        logoOverlayEnabled: Boolean, logoOverlayUrl: String?, logoOverlayPosition: String,
        logoOverlaySize: Int, adminPin: String
    ) {
        // One atomic edit replaces the whole branding, ticker and overlay group plus the admin
        // PIN, then stamps LAST_SYNC.
        context.dataStore.edit {
            val current = it[Keys.HOTEL_NAME] ?: ""
            // A null or blank new name keeps the stored one. With "Lobby" stored and "  " passed,
            // "Lobby" stays. With nothing stored, the empty fallback is written, so hotelNameFlow
            // then emits an empty string rather than null.
            it[Keys.HOTEL_NAME] = if (!hotelName.isNullOrBlank()) hotelName else current
            // Null arguments here and on the other nullable fields become empty strings, so after
            // a save their flows emit "" instead of null.
            it[Keys.WELCOME_EN] = welcomeMessageEn ?: ""
            it[Keys.WELCOME_AR] = welcomeMessageAr ?: ""
            it[Keys.LOGO_URL] = logoUrl ?: ""
            it[Keys.BACKGROUND_URL] = customBackgroundUrl ?: ""
            it[Keys.TICKER_ENABLED] = tickerEnabled
            it[Keys.TICKER_TEXT_EN] = tickerTextEn ?: ""
            it[Keys.TICKER_TEXT_AR] = tickerTextAr ?: ""
            it[Keys.TICKER_DIRECTION] = tickerDirection
            // An Int of 12 is stored as "12", which tickerSpeedFlow reads back as 12. Values
            // written this way never hit the fallback of 5.
            it[Keys.TICKER_SPEED] = tickerSpeed.toString()
            it[Keys.TICKER_COLOR] = tickerColor
            it[Keys.TICKER_BG_COLOR] = tickerBgColor
            it[Keys.LOGO_OVERLAY_ENABLED] = logoOverlayEnabled
            it[Keys.LOGO_OVERLAY_URL] = logoOverlayUrl ?: ""
            it[Keys.LOGO_OVERLAY_POSITION] = logoOverlayPosition
            // Stored as text to match the string key, so logoOverlaySizeFlow emits the number as a
            // string, for example "48".
            it[Keys.LOGO_OVERLAY_SIZE] = logoOverlaySize.toString()
            // Overwritten on every save with whatever was passed, with no check against the
            // previous PIN.
            it[Keys.ADMIN_PIN] = adminPin
            // The sync time is written in the same edit, in epoch milliseconds as text.
            it[Keys.LAST_SYNC] = System.currentTimeMillis().toString()
        }
    }

    suspend fun setLastConnectionLatency(latency: Int) { context.dataStore.edit { it[Keys.LAST_CONNECTION_LATENCY] = latency } }
    suspend fun setKioskModeEnabled(enabled: Boolean) { context.dataStore.edit { it[Keys.KIOSK_MODE_ENABLED] = enabled } }

    /**
     * Each getter takes the first snapshot of the data flow, so it returns the value current at
     * the time of the call and then stops collecting.
     */
    suspend fun getDeviceToken(): String? = context.dataStore.data.first()[Keys.DEVICE_TOKEN]
    suspend fun getPasscode(): String? = context.dataStore.data.first()[Keys.PASSCODE]
    suspend fun getCurrentChannel(): String? = context.dataStore.data.first()[Keys.CURRENT_CHANNEL]
    /**
     * Only positive values come back. An unset key, 0 or -5 all give null, while 120 gives 120.
     */
    suspend fun getLastConnectionLatency(): Int? = context.dataStore.data.first()[Keys.LAST_CONNECTION_LATENCY]?.takeIf { it > 0 }
    /**
     * An unset key, "abc" or the "0" written by clearSettings all give 0L, so callers cannot tell
     * a reset from never having synced.
     */
    suspend fun getLastSyncTime(): Long = context.dataStore.data.first()[Keys.LAST_SYNC]?.toLongOrNull() ?: 0L
    suspend fun getAppLanguage(): String? = context.dataStore.data.first()[Keys.APP_LANGUAGE]
    /**
     * Reads the entry named by getSyncHashKey, so the type given here must match the one passed to
     * setSyncHash. For example, type 2 writes and reads "sync_hash_2".
     */
    suspend fun getSyncHash(type: Int): String? = context.dataStore.data.first()[Keys.getSyncHashKey(type)]

    /**
     * Stores one hash per type; a later call with the same type replaces the earlier hash.
     */
    suspend fun setSyncHash(type: Int, hash: String) {
        context.dataStore.edit { it[Keys.getSyncHashKey(type)] = hash }
    }

    /**
     * Records now, in epoch milliseconds, as text so it shares the key that getLastSyncTime parses
     * as a Long.
     */
    suspend fun setLastSyncTime() { context.dataStore.edit { it[Keys.LAST_SYNC] = System.currentTimeMillis().toString() } }

    /**
     * Removes every key, including activation, device key, token, PINs and sync hashes. Every flow
     * then falls back to its default or null.
     */
    suspend fun clearAll() { context.dataStore.edit { it.clear() } }
    /**
     * Only LAST_SYNC is reset to "0", so getLastSyncTime returns 0L while all other settings stay
     * stored.
     */
    suspend fun clearSettings() { context.dataStore.edit { it[Keys.LAST_SYNC] = "0" } }

    /**
     * runBlocking holds the calling thread until the first snapshot is read, and an unset playlist
     * id reads as 0.
     */
    fun getCurrentPlaylistId(): Int = runBlocking {
        context.dataStore.data.map { it[Keys.PLAYLIST_ID] ?: 0 }.first()
    }

    /**
     * Afterwards lastChannelIdFlow emits 0. The stored name and logo are kept; they are cleared
     * only by passing null to their setters.
     */
    fun clearActiveChannel() = runBlocking {
        // Also runs under runBlocking, so the calling thread waits for the write to finish, and
        // the function returns the Preferences that edit produced.
        context.dataStore.edit { it.remove(Keys.LAST_CHANNEL_ID) }
    }
}
