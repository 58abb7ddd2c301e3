/*
 * Holds the backend's reply to adding a playlist, decoded with kotlinx.serialization; a missing
 * playlist_id, message or error becomes null.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylistResponse(
    val success: Boolean,
    @SerialName("playlist_id") val playlistId: Int? = null,
    val message: String? = null,
    val error: String? = null
)
