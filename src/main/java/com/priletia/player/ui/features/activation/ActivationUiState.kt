/*
 * Immutable activation state with loading, activated, optional error and code values, changed via
 * copy.
 */
package com.priletia.player.ui.features.activation

data class ActivationUiState(
    val isLoading: Boolean = false,
    val isActivated: Boolean = false,
    val error: String? = null,
    val code: String = ""
)
