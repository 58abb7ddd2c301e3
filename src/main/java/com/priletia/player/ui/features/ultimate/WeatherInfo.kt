/*
 * Weather state held as text. The defaults give a "--" temperature, empty fields and no loading.
 */
package com.priletia.player.ui.features.ultimate

data class WeatherInfo(
    val temperature: String = "--",
    val condition: String = "",
    val city: String = "",
    val isLoading: Boolean = false,
)
