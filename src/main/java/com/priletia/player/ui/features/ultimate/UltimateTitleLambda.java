/*
 * Renders the ultimate home screen title as a Compose body, using text from a string resource. It
 * skips when the composer allows it and wraps the Text call in trace events when tracing is on.
 */
package com.priletia.player.ui.features.ultimate;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.priletia.player.AppResources;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Metadata
final class UltimateTitleLambda implements Function2<Composer, Integer, Unit> {
    public static final UltimateTitleLambda INSTANCE = new UltimateTitleLambda();

    public UltimateTitleLambda() {
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Unboxes the flags for the primitive overload and returns Unit to satisfy Function2.
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    @q_2
    @y_2
    public final void invoke(Composer composer, int i) {
        // With i = 6, 6 & 3 = 2, so the body is skipped if the composer is skipping. With i = 5
        // the result is 1, so the text is drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-161145999, i, -1, "com.priletia.player.ui.features.ultimate.ComposableSingletons$UltimateHomeScreenKt.lambda-1.<anonymous> (UltimateHomeScreen.kt:853)");
        }
        // Only the string, one color argument and the composer carry values here; most other
        // parameters are passed as null, zero or false.
        TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(AppResources.ResourceIds.titleText, composer, 0), null, Color.l(Color.b.g(), 0.5f, 0.0f, 0.0f, 0.0f, 14, null), null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 262138);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
