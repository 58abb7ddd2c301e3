/*
 * Holds one composable lambda, with a ColumnScope receiver, that draws the home header row: a home
 * icon tinted with the theme's primary color, a 12dp gap, then the home card title in
 * headlineMedium. The row fills the available width, is padded 16dp on every side and centres its
 * children vertically.
 */
package com.priletia.player.ui.features.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.priletia.player.AppResources

internal object HomeComposableSingletons {
    /**
     * Kept as a field of the object, so each reference gets this same lambda instance rather than
     * a new one.
     */
    val lambda_1: @Composable ColumnScope.() -> Unit = {
        Row(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon and the text both read the home card title string resource.
            Icon(
                imageVector = Icons.Default.Home,
                contentDescription = stringResource(AppResources.ResourceIds.homeCardTitle),
                tint = MaterialTheme.colorScheme.primary
            )
            // This fixed 12dp gap is the only spacing between the icon and the title.
            Spacer(Modifier.width(12.dp))
            Text(
                text = stringResource(AppResources.ResourceIds.homeCardTitle),
                style = MaterialTheme.typography.headlineMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
