/*
 * Stores the subtitle flag under its key, overwriting any earlier value.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeSubtitleEnabled(enabled: Boolean) {
    this[AppPreferences.Keys.subtitleEnabledKey] = enabled
}
