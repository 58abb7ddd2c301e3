/*
 * Composable row-scope content that draws one 12 sp line joining the percent_label string resource
 * with the number from readSelectedTrack in parentheses, followed by a percent sign. It draws only
 * when the composer cannot skip and, while tracing is active, wraps the draw in start and end
 * trace events.
 */
package com.priletia.player.ui.features.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.sp

import com.priletia.player.R

/**
 * Text showing a label followed by a percentage.
 *
 * @param percentState The percentage state.
 */
internal class ProgressPercentText(
    private val percentState: State<Int>
) : (RowScope, Composer, Int) -> Unit {
        /**
         * The row scope argument fits the slot type and is not read.
         */
        @Composable
    override fun invoke(
        textButtonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Runs the body unless the change flags report unchanged input and the composer permits
        // skipping.
        if ((changed and
            0x11) != 16 || !composer.skipping
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2083597751,
                    changed,
                    -1,
                    "com.priletia.player" +
                    ".ui.features" +
                    ".player" +
                    ".PlayerScreen" +
                    ".<anonymous>" +
                    ".<anonymous>" +
                    ".<anonymous>" +
                    ".<anonymous>" +
                    ".<anonymous>" +
                    ".<anonymous> " +
                    "(PlayerScreen.kt:596)"
                )
            }
            // A value of 42 gives the label text, a space, then (42%); a negative value prints as
            // it is, since no clamping happens here.
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(
                    R.string.percent_label,
                            composer, 0) +
                " (" +
                "${readSelectedTrack(percentState)}%)",
                null,
                Color.Companion.g(),
                null,
                12.sp,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                24960,
                0,
                262122
            )
            // Ends the trace event begun above.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping keeps this group's earlier output.
            composer.skipToGroupEnd()
        }
    }
}
