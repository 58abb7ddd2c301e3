/*
 * Renders the episodes icon as a Compose body and takes its content description from a string
 * resource. It skips work when the composer allows it, and wraps the Icon call in trace events
 * when tracing is on.
 */
package com.priletia.player.ui.features.series;

import androidx.compose.material3.IconKt;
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
final class SeriesIconLambda implements Function2<Composer, Integer, Unit> {
    public static final SeriesIconLambda INSTANCE = new SeriesIconLambda();

    public SeriesIconLambda() {
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Unboxes the change flags and defers to the primitive overload; the returned Unit
        // satisfies Function2.
        invoke(composer, changed.intValue());
        return Unit.INSTANCE;
    }

    @q_2
    @y_2
    public final void invoke(Composer composer, int i) {
        // Only the low two bits of i are checked. With i = 2, 2 & 3 = 2, so the body is skipped if
        // the composer is skipping; with i = 3 the result is 3, so the icon is always drawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end are both gated on isTraceInProgress so they stay paired. The key matches
        // the one used in SeriesComposableSingletons.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-286491818, i, -1, "com.priletia.player.ui.features.series.ComposableSingletons$SeriesEpisodesScreenKt.lambda-1.<anonymous> (SeriesEpisodesScreen.kt:53)");
        }
        IconKt.Icon_ww6aTOc(w.a_2.a(v.a_2.a_3.a_4.a), StringResources_androidKt.stringResource(AppResources.ResourceIds.episodesIconDescription, composer, 0), null, Color.b.g(), composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
