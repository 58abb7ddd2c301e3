/*
 * Stores whether manual city choice is on, replacing any earlier value.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeManualCityEnabled(value: Boolean) {
    this[AppPreferences.Keys.manualCityEnabledKey] = value
}
