/*
 * Stores the offline cache flag under its key, overwriting any prior value.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeOfflineCacheEnabled(enabled: Boolean) {
    this[AppPreferences.Keys.offlineCacheEnabledKey] = enabled
}
