/*
 * Stores the preferred audio language string as given, replacing the previous one.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writePreferredAudioLang(language: String) {
    this[AppPreferences.Keys.preferredAudioLangKey] = language
}
