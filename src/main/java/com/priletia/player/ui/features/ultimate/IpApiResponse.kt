/*
 * Decoded location lookup. Status defaults to "fail", so a response without it reads as failed.
 */
package com.priletia.player.ui.features.ultimate

import kotlinx.serialization.Serializable

@Serializable
data class IpApiResponse(
    val lat: Double = 0.0,
    val lon: Double = 0.0,
    val city: String = "",
    val country: String = "",
    val status: String = "fail",
)
