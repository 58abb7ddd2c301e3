/*
 * Holds a decoded sync reply. Every field except success defaults to null, so JSON keys that are
 * absent decode without error.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case keys such as pending_commands, and settings reuses the HotelData
 * shape next to hotel.
 */
@Serializable
data class SyncResponse(
    val success: Boolean,
    val hotel: HotelData? = null,
    val playlists: List<PlaylistData>? = null,
    val channels: List<ChannelData>? = null,
    @SerialName("pending_commands")
    val pendingCommands: List<CommandData>? = null,
    @SerialName("server_time")
    val serverTime: String? = null,
    val settings: HotelData? = null,
    @SerialName("app_version")
    val appVersion: String? = null
)
