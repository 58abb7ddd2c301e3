/*
 * Stores the hidden categories as one string whose format is left to callers.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.writeHiddenCategories(hiddenCategories: String) {
    this[AppPreferences.Keys.hiddenCategoriesKey] = hiddenCategories
}
