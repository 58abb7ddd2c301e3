package com.priletia.player.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.priletia.player.R

/**
 * The app logo, size dp high, followed by the brand text when there is one. With usePalette the
 * logo is tinted in the theme's primary colour. The screen headers (LiveTvScreen) pass the same
 * three settings as name, iconTint and preferredHeight.
 */
@Composable
fun BrandLogo(
    modifier: Modifier = Modifier,
    brand: String? = null,
    usePalette: Boolean = false,
    size: Int = 48,
    name: String? = brand,
    iconTint: Boolean = usePalette,
    preferredHeight: Int = size
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Image(
            painter = painterResource(R.drawable.app_logo),
            contentDescription = name,
            modifier = Modifier.height(preferredHeight.dp),
            colorFilter = if (iconTint) ColorFilter.tint(MaterialTheme.colorScheme.primary) else null
        )
        if (!name.isNullOrBlank()) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = name,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.titleMedium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
