/*
 * Writes the held device token into a mutable preferences snapshot, replacing any token stored
 * earlier under that entry.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetDeviceTokenAction(
    private val token: String
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.Keys.deviceTokenKey] = token
    }
}
