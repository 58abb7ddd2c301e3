/*
 * Holds one shared wrapped composable for the series screen's episodes icon. It is built once when
 * the class is initialized and handed out by its getter.
 */
package com.priletia.player.ui.features.series;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;

@Metadata
public final class SeriesComposableSingletons {
    public static final SeriesComposableSingletons INSTANCE = new SeriesComposableSingletons();
    /**
     * The key passed here matches the one SeriesIconLambda hands to traceEventStart.
     */
    public static Function2 episodesIconLambda = ComposableLambdaKt.composableLambdaInstance(-286491818, false, SeriesIconLambda.INSTANCE);

    public final Function2 getEpisodesIconLambda() {
        return episodesIconLambda;
    }
}
