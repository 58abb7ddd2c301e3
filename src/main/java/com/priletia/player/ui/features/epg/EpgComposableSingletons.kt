/*
 * Keeps two composable lambdas as fixed properties of an object, so each is built once and reused
 * by every caller: a TV icon and a bold, primary-coloured programme list header. The header's
 * LazyItemScope receiver lets it be passed directly as a lazy list item's content.
 */
package com.priletia.player.ui.features.epg

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.priletia.player.R

object EpgComposableSingletons {

    /**
     * Color.Unspecified keeps the vector's own colours instead of tinting it with the current
     * content colour.
     */
    val tvIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Tv,
            contentDescription = stringResource(R.string.epg_tv_icon),
            tint = Color.Unspecified,
        )
    }

    // Header item of the program list
    val programsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.epg_programs_header),
            modifier = Modifier.padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
