/*
 * Holds the add-playlist screen's flags for loading, both dialogs, and result messages.
 */
package com.priletia.player.ui.features.settings

data class AddPlaylistUiState(
    val isLoading: Boolean = false,
    val showPasscodeDialog: Boolean = false,
    val showUrlDialog: Boolean = false,
    val error: String? = null,
    val success: String? = null,
)
