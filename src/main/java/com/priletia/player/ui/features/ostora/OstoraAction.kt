/*
 * Data holder pairing a label and icon with the action run on click.
 */
package com.priletia.player.ui.features.ostora

import androidx.compose.ui.graphics.vector.ImageVector

internal data class OstoraAction(
    val label: String,
    val icon: ImageVector,
    val onClick: () -> Unit
)
