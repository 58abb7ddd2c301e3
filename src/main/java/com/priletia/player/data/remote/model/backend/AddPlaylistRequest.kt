/*
 * Request body encoded with kotlinx.serialization: the token uses the JSON key device_token, type
 * defaults to m3u, and credentials and epg_url default to null.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylistRequest(
    @SerialName("device_token") val deviceToken: String,
    val passcode: String,
    val name: String,
    val type: String = "m3u",
    val url: String,
    val username: String? = null,
    val password: String? = null,
    @SerialName("epg_url") val epgUrl: String? = null,
)
