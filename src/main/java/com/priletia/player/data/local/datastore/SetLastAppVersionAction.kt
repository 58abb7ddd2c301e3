/*
 * Writes the given app version string into a mutable preferences snapshot, overwriting any version
 * stored before.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetLastAppVersionAction(
    private val version: String
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.Keys.lastAppVersionKey] = version
    }
}
