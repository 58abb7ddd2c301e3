/*
 * Loads weather for the given coordinates on the IO dispatcher and publishes it into the view
 * model's weather state. It marks the state as loading first, then replaces the state with the
 * result or resets it on failure.
 */
package com.priletia.player.ui.features.ultimate

import com.priletia.player.core.PrileTiaLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UltimateHomeViewModel.fetchWeather(latitude: Double, longitude: Double) {
    _weatherInfo.value = _weatherInfo.value.copy(isLoading = true)
    try {
        PrileTiaLogger.log("Weather: fetchWeather called for lat=$latitude, lon=$longitude")
        val weather = withContext(Dispatchers.IO) {
            loadWeather(latitude, longitude)
        }
        // The loaded result takes the view model's location name as its city, or an empty string
        // when none is set, and clears the loading flag.
        _weatherInfo.value = weather.copy(city = locationName ?: "", isLoading = false)
        PrileTiaLogger.log("Weather: fetchWeather result - ${weather.temperature} ${weather.condition}")
    } catch (e: Exception) {
        PrileTiaLogger.logError("Weather: fetchWeather failed: ${e.message}", e)
        // A fresh WeatherInfo clears loading and shows the "--" temperature.
        _weatherInfo.value = WeatherInfo()
    }
}
