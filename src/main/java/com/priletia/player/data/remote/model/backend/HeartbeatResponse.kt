/*
 * Models a heartbeat reply with a required success flag and optional server time, pending commands
 * and app version.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The nullable fields default to null, so replies that lack those keys still decode.
 */
@Serializable
data class HeartbeatResponse(
    @SerialName("success") val success: Boolean,
    @SerialName("server_time") val serverTime: String? = null,
    @SerialName("pending_commands") val pendingCommands: List<CommandData>? = null,
    @SerialName("app_version") val appVersion: String? = null
)
