package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A playlist as the backend lists it; hotel_id and is_active come only with sync/playlists.
 */
@Serializable
data class PlaylistData(
    val id: Int,
    val name: String,
    val type: String = "m3u",
    val url: String? = null,
    val username: String? = null,
    val password: String? = null,
    @SerialName("epg_url") val epgUrl: String? = null,
    @SerialName("expires_at") val expiresAt: String? = null,
    @SerialName("hotel_id") val hotelId: Int = 0,
    @SerialName("is_active") val isActive: Boolean = true
)
