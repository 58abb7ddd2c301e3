package com.priletia.player.ui.components.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.f
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.t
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
    message: String,
    subtitle: String? = null,
    modifier: Modifier = Modifier
) {
    // The caller's modifier is extended rather than replaced, so whatever it carries applies to
    // the whole column.
    Column(
        modifier = modifier.f(),
        verticalArrangement = Arrangement.d(),
        horizontalAlignment = Alignment.g()
    ) {
        // The emoji is drawn as plain text, so any string is accepted.
        Text(
            text = emoji,
            modifier = Modifier.t(80.dp),
            textAlign = TextAlign.a(),
            style = MaterialTheme.typography.g()
        )
        Spacer(modifier = Modifier.i(16.dp))
        Text(
            text = message,
            color = MaterialTheme.colorScheme.l0(),
            textAlign = TextAlign.a(),
            style = MaterialTheme.typography.A()
        )
        // The 4.dp spacer sits inside this check, so a null subtitle leaves no gap below the
        // message.
        if (subtitle != null) {
            Spacer(modifier = Modifier.i(4.dp))
            Text(
                text = subtitle,
                color = Color.c(),
                textAlign = TextAlign.a(),
                style = MaterialTheme.typography.e()
            )
        }
    }
}
