/*
 * Holds hotel settings decoded from backend JSON with kotlinx.serialization: identity, English and
 * Arabic welcome texts, logo and background URLs, ticker text, direction, speed and colours, a
 * logo overlay's URL, position and size, and an admin PIN.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a key missing from the payload decodes to null or to the listed
 * fallback, such as tickerSpeed 100 or logoOverlayPosition top_right. Each SerialName maps a
 * snake_case JSON key to its camelCase property.
 */
@Serializable
data class HotelData(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("welcome_en")
    val welcomeEn: String? = null,
    @SerialName("welcome_ar")
    val welcomeAr: String? = null,
    @SerialName("logo_url")
    val logoUrl: String? = null,
    @SerialName("custom_background_url")
    val customBackgroundUrl: String? = null,
    @SerialName("ticker_enabled")
    val tickerEnabled: Boolean = false,
    @SerialName("ticker_text_en")
    val tickerTextEn: String? = null,
    @SerialName("ticker_text_ar")
    val tickerTextAr: String? = null,
    @SerialName("ticker_direction")
    val tickerDirection: String = "auto",
    @SerialName("ticker_speed")
    val tickerSpeed: Int = 100,
    @SerialName("ticker_color")
    val tickerColor: String = "#FFFFFF",
    @SerialName("ticker_bg_color")
    val tickerBgColor: String = "#000000",
    @SerialName("logo_overlay_enabled")
    val logoOverlayEnabled: Boolean = false,
    @SerialName("logo_overlay_url")
    val logoOverlayUrl: String? = null,
    @SerialName("logo_overlay_position")
    val logoOverlayPosition: String = "top_right",
    @SerialName("logo_overlay_size")
    val logoOverlaySize: Int = 80,
    @SerialName("admin_pin")
    val adminPin: String = "0000"
)
