/*
 * Holds a hotel's display settings: En and Ar welcome texts, a logo, a background, a scrolling
 * ticker, a logo overlay and an admin PIN.
 */
package app.model

/**
 * Every field has a default, so HotelSettings() is a complete value with the ticker and overlay
 * off and tickerDirection "auto".
 */
data class HotelSettings(
    val hotelName: String? = null,
    val welcomeEn: String? = null,
    val welcomeAr: String? = null,
    val logoUrl: String? = null,
    val customBackgroundUrl: String? = null,
    val tickerEnabled: Boolean = false,
    val tickerTextEn: String? = null,
    val tickerTextAr: String? = null,
    val tickerDirection: String = "auto",
    val tickerSpeed: Int = 100,
    val tickerColor: String = "#FFFFFF",
    val tickerBgColor: String = "#000000",
    val logoOverlayEnabled: Boolean = false,
    val logoOverlayUrl: String? = null,
    val logoOverlayPosition: String = "top_right",
    val logoOverlaySize: Int = 80,
    val adminPin: String = "0000"
)
