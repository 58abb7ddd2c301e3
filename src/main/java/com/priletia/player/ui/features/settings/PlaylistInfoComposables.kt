/*
 * Supplies fixed composable lambdas for the playlist info screen's title, back icon, list header
 * and action button, each reading its text from string resources.
 */
package com.priletia.player.ui.features.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.priletia.player.R

/**
 * Each lambda is one instance stored in this object, so every caller passes the same one.
 */
object PlaylistInfoComposables {
    val titleLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.playlist_info))
    }

    val iconLambda: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigation_icon_description))
    }

    /**
     * Runs inside a lazy list item: an 8 dp spacer sits above the bold header, which leaves 12 dp
     * below itself.
     */
    val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.playlist_info),
            Modifier.padding(bottom = 12.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
    }

    /**
     * Takes a RowScope receiver so it fits a Material button's content slot; it shows only the
     * action label.
     */
    val buttonLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.playlist_info_action))
    }
}
