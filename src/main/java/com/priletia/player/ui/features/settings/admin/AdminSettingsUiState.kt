package com.priletia.player.ui.features.settings.admin

/**
 * Defaults describe the locked screen: PIN entry shown, nothing verified, no message.
 */
data class AdminSettingsUiState(
    val isVerified: Boolean = false,
    val showPinEntry: Boolean = true,
    val pinError: String? = null,
    val pinChangeSuccess: String? = null,
    val isSyncing: Boolean = false,
    val syncMessage: String? = null,
    val kioskMessage: String? = null,
    val networkInfo: NetworkInfo = NetworkInfo(),
)

/**
 * With no arguments, every string is empty and signalLevel is -1.
 */
data class NetworkInfo(
    val ssid: String = "",
    val signalLevel: Int = -1,
    val ipAddress: String = "",
    val connectionType: String = "",
)
