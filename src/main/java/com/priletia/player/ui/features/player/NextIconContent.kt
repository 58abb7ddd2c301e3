/*
 * Draws one escaped symbol character as 24 sp Text in a scope-free slot, and the composer skips it
 * when allowed.
 */
package com.priletia.player.ui.features.player

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

internal object NextIconContent : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless changed and 3 equals 2 while composer.skipping is true; for
        // example, changed 2 with skipping true takes the else path.
        if (((changed and 3) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    534874082,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-5.<anonymous> (PlayerScreen.kt:578)"
                )
            }
            // Size and colour match PreviousIconContent, RewindIconContent and
            // FastForwardIconContent; only the escaped character differs.
            Text(
                text = "\u23ED",
                color = Color.g(),
                fontSize = 24.sp,
                textAlign = TextAlign.a()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
