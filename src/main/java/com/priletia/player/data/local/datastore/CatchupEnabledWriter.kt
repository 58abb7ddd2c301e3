/*
 * Stores the catchup flag under its key, replacing any previous value.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeCatchupEnabled(enabled: Boolean) {
    this[AppPreferences.Keys.catchupEnabledKey] = enabled
}
