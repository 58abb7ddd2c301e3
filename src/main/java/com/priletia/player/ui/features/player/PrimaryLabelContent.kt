/*
 * Emits a 12 sp Text with the primary_label string resource inside a RowScope slot, and skips it
 * when the composer permits.
 */
package com.priletia.player.ui.features.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp

import com.priletia.player.R

internal object PrimaryLabelContent : (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // changed and 17 keeps bits 0 and 4; a value of 16 with composer.skipping true skips, so
        // changed 18 skips too, while 17 or 0 always runs.
        if ((((changed and 17) != 16 || !composer.skipping))) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1579575975,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-9.<anonymous> (PlayerScreen.kt:607)"
                )
            }
            // Colour and 12 sp size match ChannelsLabelContent, ReplayTextContent,
            // TrackButtonContent and VolumeButtonContent.
            Text(
                text = stringResource(R.string.primary_label),
                color = Color.g(),
                fontSize = 12.sp
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the earlier label.
            composer.skipToGroupEnd()
        }
    }
}
