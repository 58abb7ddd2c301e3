package com.priletia.player.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Dark colours for a TV screen: a rose accent on near-black surfaces
private val RoseProColors = darkColorScheme(
    primary = Color(0xFFE91E63),
    onPrimary = Color.White,
    secondary = Color(0xFFFF80AB),
    onSecondary = Color.Black,
    background = Color(0xFF121212),
    onBackground = Color.White,
    surface = Color(0xFF1E1E1E),
    onSurface = Color.White,
    surfaceVariant = Color(0xFF2A2A2A),
    onSurfaceVariant = Color(0xFFCCCCCC),
    error = Color(0xFFCF6679),
)

/**
 * The app's Material3 theme; screens read colours and typography from MaterialTheme.
 */
@Composable
fun RoseProTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = RoseProColors,
        typography = Typography(),
        content = content
    )
}
