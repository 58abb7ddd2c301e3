/*
 * Holds a decoded temperature and weather code; absent fields default to zero.
 */
package com.priletia.player.ui.features.ultimate

import kotlinx.serialization.Serializable

@Serializable
data class CurrentWeather(
    val temperature: Double = 0.0,
    val weathercode: Int = 0,
)
