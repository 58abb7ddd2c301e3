package com.priletia.player.ui.features.mediainfo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.G0_2
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.W_2
import androidx.compose.ui.unit.sp

import com.priletia.player.AppResources

/**
 * Each lambda is created once and shared, so every caller passes the same instance across
 * recompositions.
 */
internal object MediaInfoComposableSingletons {
    /**
     * The content description comes from a string resource, so screen readers announce a localized
     * label.
     */
    val iconContent: @Composable () -> Unit = {
        Icon(
            w.a_2.a(v.a_2.a_3.a_4.a),
            stringResource(AppResources.ResourceIds.resourceId168),
            tint = G0_2.b.g()
        )
    }

    val listItemContent: @Composable LazyItemScope.() -> Unit = {
        val text = stringResource(AppResources.ResourceIds.resourceId55)
        Text(
            text,
            color = G0_2.b.g(),
            fontWeight = W_2.p.a(),
            style = MaterialTheme.typography.A()
        )
    }

    /**
     * The label is uppercased with Kotlin's locale-invariant rule, so the resource text itself
     * stays in normal case.
     */
    val buttonContent: @Composable RowScope.() -> Unit = {
        val upperCase = stringResource(AppResources.ResourceIds.resourceId133).uppercase()
        Text(upperCase, fontSize = 16.sp, fontWeight = W_2.p.a())
    }
}
