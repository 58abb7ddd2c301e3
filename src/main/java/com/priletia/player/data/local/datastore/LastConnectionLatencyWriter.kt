/*
 * Stores a latency integer under its key, overwriting the last stored value.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeLastConnectionLatency(value: Int) {
    this[AppPreferences.Keys.lastConnectionLatencyKey] = value
}
