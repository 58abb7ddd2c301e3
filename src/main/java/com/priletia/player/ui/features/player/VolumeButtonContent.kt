/*
 * Emits a 12 sp Text with the volume_label string resource in a RowScope slot, and skips it when
 * the composer permits.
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

internal object VolumeButtonContent : (RowScope, Composer, Int) -> Unit {
    @Composable
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // changed and 17 equal to 16, with composer.skipping true, skips; for example, changed 18
        // skips and changed 17 runs.
        if ((((changed and 17) != 16 || !composer.skipping))) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1474128949,
                    changed,
                    -1,
                    "com.priletia.player.ui.features.player.ComposableSingletons\$PlayerScreenKt.lambda-7.<anonymous> (PlayerScreen.kt:590)"
                )
            }
            // VolumeLabelContent also shows volume_label, but without the row scope, colour or
            // size.
            Text(
                text = stringResource(R.string.volume_label),
                color = Color.g(),
                fontSize = 12.sp
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps the label that is already composed.
            composer.skipToGroupEnd()
        }
    }
}
