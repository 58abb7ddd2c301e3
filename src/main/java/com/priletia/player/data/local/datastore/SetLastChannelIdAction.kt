/*
 * Writes the channel id as an integer into a mutable preferences snapshot, replacing any earlier
 * stored id.
 */
package com.priletia.player.data.local.datastore

import androidx.datastore.preferences.core.MutablePreferences

class SetLastChannelIdAction(
    private val channelId: Int
) {
    suspend operator fun invoke(preferences: MutablePreferences) {
        preferences[AppPreferences.Keys.lastChannelIdKey] = channelId
    }
}
