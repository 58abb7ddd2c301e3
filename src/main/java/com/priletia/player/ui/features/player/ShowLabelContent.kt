/*
 * Emits a Text with the show_label string resource in a RowScope slot, and lets the composer skip
 * it when nothing changed.
 */
package com.priletia.player.ui.features.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.priletia.player.R

internal object ShowLabelContent : (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // changed 18 masks to 16 and skips under a skipping composer; changed 19 masks to 17 and
        // runs, because bit 0 is set.
        if ((((changed and 17) != 16 || !composer.skipping))) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1535222987,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-23.<anonymous> (PlayerScreen.kt:977)"
                )
            }
            // stringResource resolves show_label for the current configuration on each run.
            Text(
                text = stringResource(R.string.show_label)
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves the earlier Text in place.
            composer.skipToGroupEnd()
        }
    }
}
