/*
 * Keeps one composable lambda wrapping ContinueWatchingIconLambda.INSTANCE, built once when the
 * class loads and passed as an untracked block, so every caller shares the same Function2 object.
 */
package com.priletia.player.ui.features.continuewatching;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;

@Metadata
public final class ContinueWatchingComposableSingletons {

    public static final ContinueWatchingComposableSingletons INSTANCE = new ContinueWatchingComposableSingletons();
    /**
     * Shares the key 481031209 with the traceEventStart call in ContinueWatchingIconLambda; change
     * both together.
     */
    public static Function2 iconLambda = ComposableLambdaKt.composableLambdaInstance(481031209, false, ContinueWatchingIconLambda.INSTANCE);

    /**
     * Reads the static field on each call, so a reassigned iconLambda is what callers get.
     */
    public final Function2 getIconLambda() {
        return iconLambda;
    }
}
