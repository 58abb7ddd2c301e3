package com.priletia.player.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Each flow maps the whole preferences snapshot, so it emits again on every edit to the store,
 * even for unrelated keys.
 */
class AppPreferences(private val context: Context) {

    // Preference Keys
    private object Keys {
        /**
         * These key names are what is persisted. Renaming one leaves its saved value unread.
         */
        val CHANNEL_ID = intPreferencesKey("channel_id")
        val PLAYLIST_ID = intPreferencesKey("playlist_id")
        val LAST_CHANNEL_NAME = stringPreferencesKey("last_channel_name")
        val LAST_CHANNEL_LOGO = stringPreferencesKey("last_channel_logo")
        val TICKER_DIRECTION = stringPreferencesKey("ticker_direction")
        val TICKER_SPEED = stringPreferencesKey("ticker_speed")
        val TICKER_COLOR = stringPreferencesKey("ticker_color")
        val TICKER_BG_COLOR = stringPreferencesKey("ticker_bg_color")
        val VOLUME_BOOST = intPreferencesKey("volume_boost")
        val SLEEP_TIMER_MINUTES = intPreferencesKey("sleep_timer_minutes")
        val DEVICE_TOKEN = stringPreferencesKey("device_token")
        val LOGO_URL = stringPreferencesKey("logo_url")
        val HASH_MOVIES = stringPreferencesKey("hash_movies")
        val HASH_SERIES = stringPreferencesKey("hash_series")
        val HASH_RELOJ = stringPreferencesKey("hash_reloj")
        val HASH_PROGRAMACION = stringPreferencesKey("hash_programacion")
        // Theme preference
        val PREF_THEME = stringPreferencesKey("pref_theme")

        // Sync hash key for a numeric sync category
        fun syncHash(type: Int): Preferences.Key<String> = stringPreferencesKey("sync_hash_$type")
    }

    // Volume boost percent, clamped to 100-200 when stored
    val volumeBoost: Flow<Int> = context.dataStore.data.map { prefs ->
        prefs[Keys.VOLUME_BOOST] ?: 100
    }

    /**
     * For example, 250 is stored as 200 and 50 as 100.
     */
    suspend fun setVolumeBoost(volume: Int) {
        context.dataStore.edit { prefs ->
            prefs[Keys.VOLUME_BOOST] = volume.coerceIn(100, 200)
        }
    }

    // Sleep timer minutes
    val sleepTimerMinutes: Flow<Int> = context.dataStore.data.map { prefs ->
        prefs[Keys.SLEEP_TIMER_MINUTES] ?: 30
    }

    /**
     * No range check is applied. Zero or negative values are stored as given, and 30 is used only
     * when the key is absent.
     */
    suspend fun setSleepTimerMinutes(minutes: Int) {
        context.dataStore.edit { prefs ->
            prefs[Keys.SLEEP_TIMER_MINUTES] = minutes
        }
    }

    // Last Ticker Direction, default "auto"
    val tickerDirection: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[Keys.TICKER_DIRECTION] ?: "auto"
    }

    suspend fun setTickerDirection(direction: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_DIRECTION] = direction
        }
    }

    // Last Ticker Speed percent, default is 100
    val tickerSpeedPercent: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[Keys.TICKER_SPEED] ?: "100"
    }

    /**
     * The value is stored as text without parsing, so any string is read back unchanged.
     */
    suspend fun setTickerSpeedPercent(percent: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_SPEED] = percent
        }
    }

    // Last Ticker Text Color Hex, default #FFFFFF
    val tickerColorHex: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[Keys.TICKER_COLOR] ?: "#FFFFFF"
    }

    suspend fun setTickerColorHex(color: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_COLOR] = color
        }
    }

    // Last Ticker Background Color Hex, default #000000
    val tickerBgColorHex: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[Keys.TICKER_BG_COLOR] ?: "#000000"
    }

    suspend fun setTickerBgColorHex(color: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.TICKER_BG_COLOR] = color
        }
    }

    // Last displayed Channel ID
    val lastChannelId: Flow<Int?> = context.dataStore.data.map { prefs ->
        prefs[Keys.CHANNEL_ID]
    }

    suspend fun setLastChannelId(id: Int) {
        context.dataStore.edit { prefs ->
            prefs[Keys.CHANNEL_ID] = id
        }
    }

    // Last Active Playlist ID
    val lastPlaylistId: Flow<Int?> = context.dataStore.data.map { prefs ->
        prefs[Keys.PLAYLIST_ID]
    }

    suspend fun setLastPlaylistId(id: Int) {
        context.dataStore.edit { prefs ->
            prefs[Keys.PLAYLIST_ID] = id
        }
    }

    val lastChannelName: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.LAST_CHANNEL_NAME]
    }

    /**
     * Passing null removes the key, so lastChannelName emits null again, the same as when it was
     * never set.
     */
    suspend fun setLastChannelName(name: String?) {
        context.dataStore.edit { prefs ->
            if (name == null) prefs.remove(Keys.LAST_CHANNEL_NAME) else prefs[Keys.LAST_CHANNEL_NAME] = name
        }
    }

    val lastChannelLogo: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.LAST_CHANNEL_LOGO]
    }

    suspend fun setLastChannelLogo(logo: String?) {
        context.dataStore.edit { prefs ->
            if (logo == null) prefs.remove(Keys.LAST_CHANNEL_LOGO) else prefs[Keys.LAST_CHANNEL_LOGO] = logo
        }
    }

    // Device token
    val deviceToken: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.DEVICE_TOKEN]
    }

    suspend fun setDeviceToken(token: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.DEVICE_TOKEN] = token
        }
    }

    // App logo URL
    val logoUrl: Flow<String?> = context.dataStore.data.map { prefs ->
        prefs[Keys.LOGO_URL]
    }

    suspend fun setLogoUrl(url: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.LOGO_URL] = url
        }
    }

    // Sync hashes per content category
    val hashMovies: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_MOVIES] }
    val hashSeries: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_SERIES] }
    val hashReloj: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_RELOJ] }
    val hashProgramacion: Flow<String?> = context.dataStore.data.map { prefs -> prefs[Keys.HASH_PROGRAMACION] }

    // Theme preference, default "classic"
    val theme: Flow<String> = context.dataStore.data.map { prefs ->
        prefs[Keys.PREF_THEME] ?: "classic"
    }

    suspend fun setTheme(themeName: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.PREF_THEME] = themeName
        }
    }

    /**
     * The key is built from the number, so type 3 is stored under "sync_hash_3". These keys are
     * separate from hash_movies and the other named hashes, and none of the hash flows read them.
     */
    suspend fun setSyncHash(type: Int, hash: String) {
        context.dataStore.edit { prefs ->
            prefs[Keys.syncHash(type)] = hash
        }
    }

    /**
     * Blocks the calling thread until the first snapshot is read. Returns 0 when no playlist is
     * stored, whereas lastPlaylistId emits null for the same case.
     */
    fun getCurrentPlaylistId(): Int = runBlocking {
        context.dataStore.data.map { it[Keys.PLAYLIST_ID] ?: 0 }.first()
    }

    /**
     * Writes the same key as setLastPlaylistId, so both setters overwrite each other. Blocks until
     * the edit is committed.
     */
    fun setCurrentPlaylistId(id: Int) = runBlocking {
        context.dataStore.edit { it[Keys.PLAYLIST_ID] = id }
    }

    /**
     * Afterwards lastChannelId emits null. The stored name and logo are kept; they are cleared
     * only by passing null to their setters.
     */
    fun clearActiveChannel() = runBlocking {
        context.dataStore.edit { it.remove(Keys.CHANNEL_ID) }
    }
}
