/*
 * Stores the given key string under tmdbApiKeyKey without checking it.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeTmdbApiKey(apiKey: String) {
    this[AppPreferences.Keys.tmdbApiKeyKey] = apiKey
}
