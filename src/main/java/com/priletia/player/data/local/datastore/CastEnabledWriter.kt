/*
 * Stores the cast flag in the preferences being edited, replacing any earlier value.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeCastEnabled(enabled: Boolean) {
    this[AppPreferences.Keys.castEnabledKey] = enabled
}
