/*
 * Writes the held device key into a mutable preferences snapshot, replacing any value stored
 * earlier under that entry.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetDeviceKeyAction(
    private val deviceKey: String
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.Keys.deviceKeyKey] = deviceKey
    }
}
