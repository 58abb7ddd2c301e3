/*
 * Decoded with kotlinx.serialization; success is required, while every other field may be missing
 * from the JSON and then defaults to null.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivateDeviceResponse(
    val success: Boolean,
    @SerialName("device_token") val deviceToken: String? = null,
    val passcode: String? = null,
    val hotel: HotelData? = null,
    val playlists: List<PlaylistData>? = null,
    val error: String? = null,
)
