/*
 * Composable row-scope content that draws one 12 sp line: the title_label string resource, a
 * space, then the value getCurrentTitle returns for the held state. The body runs only when the
 * composer cannot skip it, and while tracing is active it sits between a start and an end trace
 * event.
 */
package com.priletia.player.ui.features.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.unit.sp

import com.priletia.player.R

/**
 * Text showing a label followed by the current title.
 *
 * @param valueState The current title state.
 */
internal class LabelValueText(
    private val valueState: MutableState<String>
) : (RowScope, Composer, Int) -> Unit {
        /**
         * The row scope argument fits the slot's type and is never read.
         */
        @Composable
    override fun invoke(
        textButtonScope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        // Runs the body unless the change flags say nothing changed and the composer permits
        // skipping.
        if ((changed and
            0x11) != 16 || !composer.skipping
        ) {
            if (isTraceInProgress()) {
                traceEventStart(
                    240848504,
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
                    "(PlayerScreen.kt:599)"
                )
            }
            // With a label resolving to Title: and a title of Auto, the text reads Title: Auto.
            TextKt.Text_Nvy7gAk(
                StringResources_androidKt.stringResource(
                    R.string.title_label,
                            composer, 0) +
                " " +
                getCurrentTitle(valueState),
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
            // Closes the trace event opened above, under the same tracing check.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipped case: the composer keeps what this group emitted before instead of drawing
            // again.
            composer.skipToGroupEnd()
        }
    }
}
