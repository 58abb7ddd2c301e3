/*
 * Emits a Text with the replay_text string, tinted with a colour taken from the MaterialTheme
 * color scheme, and skips it when allowed.
 */
package com.priletia.player.ui.features.player

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.stringResource

import com.priletia.player.R

internal object ColorTextContent : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // With mask 3, changed 2 and a skipping composer take the else branch; any other low-bit
        // pattern, such as 3, runs the body.
        if (((changed and 3) != 2 || !composer.skipping)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1314338195,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-27.<anonymous> (PlayerScreen.kt:1057)"
                )
            }
            // ReplayTextContent also uses replay_text, so editing that resource changes both.
            Text(
                text = stringResource(R.string.replay_text),
                color = MaterialTheme.colorScheme.k0()
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
