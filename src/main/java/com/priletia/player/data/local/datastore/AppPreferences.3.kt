package com.priletia.player.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Thin wrapper around DataStore Preferences providing strongly-typed accessors.
 * All write operations are suspending; all read operations return Flow.
 */
@Singleton
class AppPreferences @Inject constructor(
    private val context: Context,
) {
    // ── UI ───────────────────────────────

    val accentColorId: Flow<String> =
        context.dataStore.data.map { it[Keys.accentColorIdKey] ?: AccentColor.DEFAULT_ID }

    val autoPlayNext: Flow<Boolean> =
        context.dataStore.data.map { it[Keys.autoPlayNextKey] ?: false }

    val volumeBoost: Flow<Int> =
        context.dataStore.data.map { it[Keys.volumeBoostKey] ?: 100 }

    /**
     * Reads 0 until a value is written; this setter stores minutes without clamping.
     */
    val sleepTimerMinutes: Flow<Int> =
        context.dataStore.data.map { it[Keys.sleepTimerMinutesKey] ?: 0 }

    // ── Subtitles ────────────────────────

    val subtitleEnabled: Flow<Boolean> =
        context.dataStore.data.map { it[Keys.subtitleEnabledKey] ?: true }

    val preferredAudioLang: Flow<String> =
        context.dataStore.data.map { it[Keys.preferredAudioLangKey] ?: "en" }

    // ── Hotel / Admin ────────────────────

    val adminPin: Flow<String?> =
        context.dataStore.data.map { it[Keys.adminPinKey] }

    /**
     * An unset name reads as an empty string, unlike adminPin, which keeps null to mean "not set".
     */
    val hotelName: Flow<String> =
        context.dataStore.data.map { it[Keys.hotelNameKey] ?: "" }

    // ── TMDB ─────────────────────────────

    val tmdbApiKey: Flow<String> =
        context.dataStore.data.map { it[Keys.tmdbApiKeyKey] ?: "" }

    // ── Write helpers ────────────────────

    suspend fun setAccentColor(colorId: String) =
        context.dataStore.edit { it[Keys.accentColorIdKey] = colorId }

    suspend fun setAutoPlayNext(enabled: Boolean) =
        context.dataStore.edit { it[Keys.autoPlayNextKey] = enabled }

    /**
     * Values are clamped to 100–300 before storing, so 50 is saved as 100 and 500 as 300. The read
     * default of 100 is the lower bound.
     */
    suspend fun setVolumeBoost(percent: Int) =
        context.dataStore.edit { it[Keys.volumeBoostKey] = percent.coerceIn(100, 300) }

    suspend fun setSleepTimerMinutes(minutes: Int) =
        context.dataStore.edit { it[Keys.sleepTimerMinutesKey] = minutes }

    suspend fun setSubtitleEnabled(enabled: Boolean) =
        context.dataStore.edit { it[Keys.subtitleEnabledKey] = enabled }

    suspend fun setPreferredAudioLang(lang: String) =
        context.dataStore.edit { it[Keys.preferredAudioLangKey] = lang }

    /**
     * A null pin removes the key instead of storing a value, so adminPin emits null again rather
     * than an empty string.
     */
    suspend fun setAdminPin(pin: String?) =
        context.dataStore.edit { if (pin != null) it[Keys.adminPinKey] = pin else it.remove(Keys.adminPinKey) }

    suspend fun setHotelName(name: String) =
        context.dataStore.edit { it[Keys.hotelNameKey] = name }

    suspend fun setTmdbApiKey(key: String) =
        context.dataStore.edit { it[Keys.tmdbApiKeyKey] = key }
}
