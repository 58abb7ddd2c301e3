/*
 * Holds whether a sync is running, plus an optional message that is null by default.
 */
package com.priletia.player.ui.features.ultimate

data class UltimateHomeSyncState(
    val isSyncing: Boolean = false,
    val message: String? = null,
)
