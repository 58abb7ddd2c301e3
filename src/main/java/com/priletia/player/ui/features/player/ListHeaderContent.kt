/*
 * Emits one Text with the list_header string resource as scope-free composable content, and lets
 * the composer skip it.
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

internal object ListHeaderContent : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // For changed 2 the masked value is 2, so the call skips whenever composer.skipping is
        // true; changed 0 forces the body to run.
        if (((changed and 3) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1831168841,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-15.<anonymous> (PlayerScreen.kt:681)"
                )
            }
            // stringResource reads the current configuration's text each time the body runs.
            Text(
                text = stringResource(R.string.list_header)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping jumps past this group and keeps the earlier header Text.
            composer.skipToGroupEnd()
        }
    }
}
