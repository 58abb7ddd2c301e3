/*
 * Draws one icon, described by the play string, as a composable lambda held in a single shared
 * INSTANCE. The generic invoke unboxes the composer and the change flags and passes them to the
 * typed invoke. The typed invoke either skips when nothing changed or emits the icon between
 * optional trace markers.
 */
package com.priletia.player.ui.features.continuewatching;

import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.q_2;
import androidx.compose.runtime.y_2;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.res.StringResources_androidKt;

import com.priletia.player.R;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

@Metadata
final class ContinueWatchingIconLambda implements Function2 {
    /**
     * The lambda holds no state, so this one object can serve every caller.
     */
    public static final ContinueWatchingIconLambda INSTANCE = new ContinueWatchingIconLambda();

    public ContinueWatchingIconLambda() {
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed must be a Number. It is unboxed to an int before the typed call.
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    @q_2
    @y_2
    public final void invoke(Composer composer, int changed) {
        // Nothing changed since the last composition: skip the icon.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Start and end must stay paired. The early skip return comes before the start, so no
        // trace event is left open.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(481031209, changed, -1, "com.priletia.player.ui.features.continuewatching.ComposableSingletons$ContinueWatchingScreenKt.lambda-1.<anonymous> (ContinueWatchingScreen.kt:53)");
        }
        // The description is read through the composer, so it follows the current locale's
        // resources.
        IconKt.Icon_ww6aTOc(w.a_2.a(v.a_2.a_3.a_4.a), StringResources_androidKt.stringResource(R.string.play, composer, 0), null, Color.Companion.g(), composer, 3072, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
