/*
 * Describes one home menu entry: its label, icon, gradient tint colors and the action run when it
 * is clicked.
 */
package com.priletia.player.ui.features.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class HomeMenuItem(
    val label: String,
    val icon: ImageVector,
    val tintGradient: List<Color>,
    val onClick: () -> Unit
)
