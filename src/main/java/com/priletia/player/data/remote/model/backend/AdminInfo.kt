/*
 * Describes an administrator account decoded from backend JSON; the JSON key hotel_id fills
 * hotelId, and a missing hotel_id or email decodes as null.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdminInfo(
    val id: Int,
    val username: String,
    val role: String,
    @SerialName("hotel_id") val hotelId: Int? = null,
    val email: String? = null
)
