/*
 * Stores the parental PIN string exactly as given, with no checks or transformation.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeParentalPin(pin: String) {
    this[AppPreferences.Keys.parentalPinKey] = pin
}
