/*
 * Writes the kiosk mode flag into a mutable preferences snapshot, overwriting any previously
 * stored flag value.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetKioskModeAction(
    private val kioskModeEnabled: Boolean
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.Keys.kioskModeEnabledKey] = kioskModeEnabled
    }
}
