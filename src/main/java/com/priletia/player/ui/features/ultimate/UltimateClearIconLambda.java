/*
 * Draws the clear icon for the ultimate home screen as a Compose body. It uses a fixed content
 * description of "Clear" instead of a string resource, skips when the composer allows it, and
 * traces when tracing is on.
 */
package com.priletia.player.ui.features.ultimate;

import B.l_2;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.graphics.Color;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Metadata
final class UltimateClearIconLambda implements Function2<Composer, Integer, Unit> {
    public static final UltimateClearIconLambda INSTANCE = new UltimateClearIconLambda();

    public UltimateClearIconLambda() {
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    @q_2
    @y_2
    public final void invoke(Composer composer, int i) {
        // The low two bits of i decide skipping. With i = 2 the body is skipped if the composer is
        // skipping; with i = 0 or i = 3 the icon is always drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            // Same key as clearIconLambda in UltimateComposableSingletons, and paired with
            // traceEventEnd under the same isTraceInProgress check.
            ComposerKt.traceEventStart(648124886, i, -1, "com.priletia.player.ui.features.ultimate.ComposableSingletons$UltimateHomeScreenKt.lambda-2.<anonymous> (UltimateHomeScreen.kt:865)");
        }
        IconKt.Icon_ww6aTOc(l_2.a(v.a_2.a.a()), "Clear", null, Color.l(Color.b.g(), 0.7f, 0.0f, 0.0f, 0.0f, 14, null), composer, 3120, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
