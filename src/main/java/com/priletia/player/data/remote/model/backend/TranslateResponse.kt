/*
 * Translation reply. Neither field has a default, so a missing key makes decoding fail.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.Serializable

@Serializable
data class TranslateResponse(
    val success: Boolean,
    val translations: List<String>
)
