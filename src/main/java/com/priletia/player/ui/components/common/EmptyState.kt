/*
 * Renders a centered placeholder column made of a large emoji, a title and an optional subtitle,
 * spread over whatever space the caller's modifier allows.
 */
package com.priletia.player.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun EmptyState(
    emoji: String,
    title: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier
) {
    // fillMaxSize is chained after the caller's modifier, so the column takes all available space
    // and centers its children both ways.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The emoji is plain text in a fixed 80 dp square, so its footprint stays the same
        // whatever string is passed.
        Text(
            text = emoji,
            modifier = Modifier.size(80.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.displayLarge
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        // A null subtitle drops both the 4 dp spacer and the text, leaving no gap under the title,
        // while an empty string still adds both.
        if (subtitle != null) {
            Spacer(modifier = Modifier.height(4.dp))
            // Drawn in a fixed gray rather than a theme color, unlike the title above.
            Text(
                text = subtitle,
                color = Color.Gray,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
