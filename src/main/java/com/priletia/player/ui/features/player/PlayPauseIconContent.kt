/*
 * Composable content with no scope argument that draws a single 28 sp glyph, taking the first
 * escape when isEnded reports true for the held state and the second otherwise. Like the text
 * slots, it draws only when the composer cannot skip and wraps the draw in trace events while
 * tracing is active.
 */
package com.priletia.player.ui.features.player

import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Content showing the pause or play glyph.
 *
 * @param endedState The state that selects the pause glyph when true.
 */
internal class PlayPauseIconContent(
    private val endedState: State<Boolean>
) : (Composer, Int) -> Unit {
        @Composable
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the change flags report unchanged input and the composer permits
        // skipping.
        if ((changed and
            0x3) != 2 || !composer.skipping
        ) {
            if (isTraceInProgress()) {
                // Trace start is recorded only while a trace is in progress, paired with the end
                // call after drawing.
                traceEventStart(
                    1709657568,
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
                    "(PlayerScreen.kt:572)"
                )
            }
            // The glyph choice is the only input here that varies; size, alignment and color
            // arguments are fixed.
            TextKt.Text_Nvy7gAk(
                if (isEnded(endedState)) "\u23f8" else "\u25b6",
                null,
                Color.Companion.g(),
                null,
                28.sp,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.h(
                    TextAlign.Companion.a()
                ),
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
                261098
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Otherwise the earlier output of this group is kept unchanged.
            composer.skipToGroupEnd()
        }
    }
}
