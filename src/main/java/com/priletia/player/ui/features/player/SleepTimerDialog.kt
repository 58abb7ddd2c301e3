package com.priletia.player.ui.features.player

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Lists the sleep timer choices; 0 turns the timer off. The current choice is shown in bold.
 */
@Composable
fun SleepTimerDialog(
    currentMinutes: Int,
    onDismiss: () -> Unit,
    onSelect: (Int) -> Unit
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text("Close")
            }
        },
        title = { Text("Sleep timer") },
        text = {
            Column {
                listOf(0, 15, 30, 60, 90, 120).forEach { minutes ->
                    Text(
                        text = if (minutes == 0) "Off" else "$minutes min",
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onSelect(minutes) }
                            .padding(horizontal = 8.dp, vertical = 12.dp),
                        fontWeight = if (minutes == currentMinutes) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    )
}

/**
 * Formats a position or duration as "m:ss", or "h:mm:ss" from one hour on. Negative values, such
 * as an unknown duration, read as 0:00.
 */
fun formatDurationMs(ms: Long): String {
    val totalSeconds = ms.coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = (totalSeconds % 3600) / 60
    val seconds = totalSeconds % 60
    return if (hours > 0) {
        "%d:%02d:%02d".format(hours, minutes, seconds)
    } else {
        "%d:%02d".format(minutes, seconds)
    }
}
