/*
 * Holds a decoded backend command; payload becomes null when absent.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.Serializable

@Serializable
data class CommandData(
    val id: Int,
    val command: String,
    val payload: String? = null
)
