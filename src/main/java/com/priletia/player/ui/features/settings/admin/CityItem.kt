/*
 * Holds a city name and coordinates, the values setCity stores.
 */
package com.priletia.player.ui.features.settings.admin

data class CityItem(val name: String, val lat: Double, val lon: Double)
