/*
 * Draws a 32 dp Icon whose vector comes from w.a_2.a, with a content description for
 * accessibility, and skips it when allowed.
 */
package com.priletia.player.ui.features.player

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.priletia.player.R

internal object PlayerIconContent : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Masking changed with 3 leaves 2 only when bit 1 alone is set; then a skipping composer
        // jumps to the group end, and otherwise the icon is emitted.
        if (((changed and 3) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -647313033,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-1.<anonymous> (PlayerScreen.kt:360)"
                )
            }
            // contentDescription comes from player_icon_description, so screen readers announce
            // that string for the icon.
            Icon(
                imageVector = w.a_2.a(v.a_2.a_3.a_4.a),
                contentDescription = stringResource(R.string.player_icon_description),
                modifier = Modifier.size(32.dp),
                tint = Color.g()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the Icon that is already in place.
            composer.skipToGroupEnd()
        }
    }
}
