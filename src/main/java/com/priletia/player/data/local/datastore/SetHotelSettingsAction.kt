/*
 * Copies one batch of hotel, welcome, ticker, logo overlay and admin PIN settings into a mutable
 * preferences snapshot, then stamps the time of the write. Null texts and URLs are stored as empty
 * strings. Integer settings are stored as decimal text. Every call ends by recording the current
 * epoch-millisecond time as the last sync.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetHotelSettingsAction(
    private val hotelName: String?,
    private val welcomeEn: String?,
    private val welcomeAr: String?,
    private val logoUrl: String?,
    private val backgroundUrl: String?,
    private val tickerEnabled: Boolean,
    private val tickerTextEn: String?,
    private val tickerTextAr: String?,
    private val tickerDirection: String,
    private val tickerSpeed: Int,
    private val tickerColor: String,
    private val tickerBgColor: String,
    private val logoOverlayEnabled: Boolean,
    private val logoOverlayUrl: String?,
    private val logoOverlayPosition: String,
    private val logoOverlaySize: Int,
    private val adminPin: String
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        // A null or blank incoming name keeps the stored name, or an empty string if none is
        // stored. For example, a blank name with "Grand" already stored leaves "Grand".
        val current = preferences[AppPreferences.Keys.hotelNameKey] ?: ""
        preferences[AppPreferences.Keys.hotelNameKey] = if (!hotelName.isNullOrBlank()) hotelName else current
        // Unlike the hotel name, a null welcome text clears the stored value to an empty string
        // instead of keeping it.
        preferences[AppPreferences.Keys.welcomeEnKey] = welcomeEn ?: ""
        preferences[AppPreferences.Keys.welcomeArKey] = welcomeAr ?: ""
        preferences[AppPreferences.Keys.logoUrlKey] = logoUrl ?: ""
        preferences[AppPreferences.Keys.backgroundUrlKey] = backgroundUrl ?: ""
        preferences[AppPreferences.Keys.tickerEnabledKey] = tickerEnabled
        preferences[AppPreferences.Keys.tickerTextEnKey] = tickerTextEn ?: ""
        preferences[AppPreferences.Keys.tickerTextArKey] = tickerTextAr ?: ""
        preferences[AppPreferences.Keys.tickerDirectionKey] = tickerDirection
        // Speed is stored as text, so 25 becomes "25", and readers must parse it back.
        preferences[AppPreferences.Keys.tickerSpeedKey] = tickerSpeed.toString()
        preferences[AppPreferences.Keys.tickerColorKey] = tickerColor
        preferences[AppPreferences.Keys.tickerBgColorKey] = tickerBgColor
        preferences[AppPreferences.Keys.logoOverlayEnabledKey] = logoOverlayEnabled
        preferences[AppPreferences.Keys.logoOverlayUrlKey] = logoOverlayUrl ?: ""
        preferences[AppPreferences.Keys.logoOverlayPositionKey] = logoOverlayPosition
        preferences[AppPreferences.Keys.logoOverlaySizeKey] = logoOverlaySize.toString()
        preferences[AppPreferences.Keys.adminPinKey] = adminPin
        // This is written on every call, so it always marks this write in epoch milliseconds.
        preferences[AppPreferences.Keys.lastSyncKey] = System.currentTimeMillis().toString()
    }
}
