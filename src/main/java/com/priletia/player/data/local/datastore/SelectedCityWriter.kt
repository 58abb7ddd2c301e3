/*
 * Writes latitude, longitude and name into the same edit, so within one edit block the three keys
 * are saved together.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeSelectedCity(lat: Double, lon: Double, name: String) {
    this[AppPreferences.Keys.selectedCityLatKey] = lat
    this[AppPreferences.Keys.selectedCityLonKey] = lon
    this[AppPreferences.Keys.selectedCityNameKey] = name
}
