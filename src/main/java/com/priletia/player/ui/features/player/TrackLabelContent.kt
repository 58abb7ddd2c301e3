/*
 * Emits one Text with the track_label string resource as scope-free content, and skips it when
 * nothing forces a run.
 */
package com.priletia.player.ui.features.player

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.priletia.player.R

internal object TrackLabelContent : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // changed 2 masks to 2 and skips while composer.skipping is true; changed 0 or 1 always
        // runs the body.
        if (((changed and 3) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -864649397,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-19.<anonymous> (PlayerScreen.kt:743)"
                )
            }
            // This is the same resource as TrackButtonContent, which adds a colour and a 12 sp
            // size.
            Text(
                text = stringResource(R.string.track_label)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The else branch keeps the prior Text.
            composer.skipToGroupEnd()
        }
    }
}
