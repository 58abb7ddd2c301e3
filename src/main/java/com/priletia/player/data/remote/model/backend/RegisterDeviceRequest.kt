/*
 * Serializable request body that sends an activation code together with a DeviceInfo under
 * snake_case keys.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RegisterDeviceRequest(
    @SerialName("activation_code") val activationCode: String,
    @SerialName("device_info") val deviceInfo: DeviceInfo
)
