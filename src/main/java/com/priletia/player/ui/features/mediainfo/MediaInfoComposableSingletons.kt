/*
 * Holds three fixed composable lambdas: a white back-arrow icon, a bold white title for a lazy
 * list item and a bold uppercased label for a row. Each is created once as a property of the
 * object, so callers pass the same lambda instance on every recomposition.
 */
package com.priletia.player.ui.features.mediainfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.priletia.player.AppResources

internal object MediaInfoComposableSingletons {
    /**
     * The icon's content description comes from a string resource.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            stringResource(AppResources.ResourceIds.resourceId168),
            tint = Color.White
        )
    }

    /**
     * The LazyItemScope receiver limits this lambda to lazy list item blocks.
     */
    val listItemContent: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(AppResources.ResourceIds.resourceId55)
        Text(
            text,
            color = Color.White,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * The string is uppercased with Kotlin's locale-invariant uppercase(), so the result does not
     * depend on the device locale.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        val upperCase = stringResource(AppResources.ResourceIds.resourceId133).uppercase()
        Text(upperCase, fontSize = 16.sp, fontWeight = FontWeight.Bold)
    }
}
