/*
 * Request body with the texts to translate, defaulting to English source and Arabic target.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.Serializable

@Serializable
data class TranslateRequest(
    val texts: List<String>,
    val target: String = "ar",
    val source: String = "en"
)
