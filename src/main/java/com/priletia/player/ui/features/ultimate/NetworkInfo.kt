/*
 * Holds connection details; each field defaults to an empty string or -1.
 */
package com.priletia.player.ui.features.ultimate

data class NetworkInfo(
    val connectionType: String = "",
    val ssid: String = "",
    val signalLevel: Int = -1,
    val ipAddress: String = ""
)
