/*
 * Maps a JSON weather response; current_weather stays null when the key is absent.
 */
package com.priletia.player.ui.features.ultimate

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OpenMeteoResponse(
    @SerialName("current_weather") val current_weather: CurrentWeather? = null
)
