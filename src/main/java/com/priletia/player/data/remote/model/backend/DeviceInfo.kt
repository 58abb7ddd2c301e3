/*
 * Holds device details as a serializable record keyed by snake_case JSON names.
 */
package com.priletia.player.data.remote.model.backend

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key except device_id is required when decoding, and a missing device_id takes its default.
 */
@Serializable
data class DeviceInfo(
    @SerialName("mac_address") val macAddress: String,
    @SerialName("device_model") val deviceModel: String,
    @SerialName("android_version") val androidVersion: String,
    @SerialName("app_version") val appVersion: String,
    @SerialName("device_id") val deviceId: String = ""
)
