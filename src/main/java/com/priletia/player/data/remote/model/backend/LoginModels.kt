/*
 * Serializable JSON bodies for a username/password login, its result and a leveled log submission.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(val username: String, val password: String)

/**
 * The optional fields default to null, so a response that omits them still decodes.
 */
@Serializable
data class LoginResponse(
    val success: Boolean,
    val token: String? = null,
    val admin: AdminInfo? = null,
    val error: String? = null
)

/**
 * deviceToken is sent under the key device_token.
 */
@Serializable
data class LogSubmitRequest(
    @SerialName("device_token") val deviceToken: String,
    val level: String,
    val message: String
)
