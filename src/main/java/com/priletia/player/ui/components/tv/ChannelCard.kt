/*
 * Builds one clickable card as a column of three parts: a logo loaded from logoUrl, a title row,
 * and an optional subtitle line. The whole card takes the click, while the star, when
 * onToggleFavorite is given, is its own button inside the card. No state is held here. isFavorite
 * comes from the caller, so the star changes only after the caller passes a new value.
 */
package com.priletia.player.ui.components.tv

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.priletia.player.R

/**
 * One channel (or movie, series, episode) tile of the browse grids: logo, number and name, an
 * optional second line, and a star. With onToggleFavorite the star is a button; without it the
 * star only shows when the item is a favourite.
 */
@Composable
fun ChannelCard(
    number: Int?,
    name: String,
    logoUrl: String?,
    subtitle: String?,
    isFavorite: Boolean,
    onClick: () -> Unit,
    onToggleFavorite: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // fillMaxWidth lets the grid cell decide the width, and the 6 dp outer padding keeps
    // neighbouring cards apart.
    Card(onClick = onClick, modifier = modifier.fillMaxWidth().padding(6.dp)) {
        Column(modifier = Modifier.padding(8.dp)) {
            // The same placeholder drawable shows while the image loads and when loading fails.
            // Fit keeps the whole logo visible inside the 80 dp band, leaving empty space rather
            // than cropping.
            AsyncImage(
                model = logoUrl,
                contentDescription = name,
                placeholder = painterResource(R.drawable.channel_placeholder),
                error = painterResource(R.drawable.channel_placeholder),
                contentScale = ContentScale.Fit,
                modifier = Modifier.fillMaxWidth().height(80.dp)
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The number carries its own trailing space, so no Spacer is needed. A null
                // number, as the continue-watching grid passes, drops it, and the name starts at
                // the left edge.
                if (number != null) {
                    Text(
                        text = "$number ",
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.primary
                    )
                }
                // weight(1f) gives the name all the width left after the number and the star, so a
                // long name is cut with an ellipsis instead of pushing the star out of the row.
                Text(
                    text = name,
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                val star = if (isFavorite) Icons.Filled.Star else Icons.Outlined.StarBorder
                // There are three cases. With a callback, the star always shows as a button.
                // Without one, a favourite shows a plain icon and a non-favourite shows nothing.
                if (onToggleFavorite != null) {
                    IconButton(onClick = onToggleFavorite) {
                        Icon(star, contentDescription = stringResource(R.string.toggle_favorite))
                    }
                } else if (isFavorite) {
                    Icon(star, contentDescription = stringResource(R.string.toggle_favorite))
                }
            }
            // A null subtitle leaves the line out, so such a card is one line shorter than its
            // neighbours.
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}
