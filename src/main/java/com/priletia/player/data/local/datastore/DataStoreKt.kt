/*
 * Gives every Context the same lazily created preferences DataStore, backed by a file named
 * app_preferences.
 */
package com.priletia.player.data.local.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "app_preferences")
