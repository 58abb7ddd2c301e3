/*
 * Holds one channel or media entry decoded from backend JSON, with snake_case keys mapped to
 * Kotlin property names.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding needs playlist_id, name and stream_url; absent optional keys become null, and
 * stream_type becomes live.
 */
@Serializable
data class ChannelData(
    @SerialName("playlist_id") val playlistId: Int,
    @SerialName("channel_id") val channelId: String? = null,
    val name: String,
    val logo: String? = null,
    @SerialName("stream_url") val streamUrl: String,
    val category: String? = null,
    @SerialName("stream_type") val streamType: String = "live",
    @SerialName("cover_url") val coverUrl: String? = null,
    val description: String? = null,
    val year: String? = null,
    val rating: String? = null,
    val genre: String? = null
)
