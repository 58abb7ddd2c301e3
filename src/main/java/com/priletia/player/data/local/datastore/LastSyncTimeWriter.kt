/*
 * Stamps the current epoch time in milliseconds as a decimal string, so readers must parse it back
 * into a number.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeLastSyncTime() {
    this[AppPreferences.Keys.lastSyncKey] = System.currentTimeMillis().toString()
}
