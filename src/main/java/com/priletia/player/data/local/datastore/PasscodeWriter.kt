/*
 * Stores the passcode string under its key exactly as passed in.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writePasscode(value: String) {
    this[AppPreferences.Keys.passcodeKey] = value
}
