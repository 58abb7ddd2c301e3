/*
 * Holds two shared wrapped composables for the ultimate home screen, a title and a clear icon.
 * Each is built once when the class initializes and returned unchanged by its getter.
 */
package com.priletia.player.ui.features.ultimate;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Metadata;
import kotlin.jvm.functions.Function2;

@Metadata
public final class UltimateComposableSingletons {
    public static final UltimateComposableSingletons INSTANCE = new UltimateComposableSingletons();
    /**
     * Each key here equals the key its lambda passes to traceEventStart.
     */
    public static Function2 titleLambda = ComposableLambdaKt.composableLambdaInstance(-161145999, false, UltimateTitleLambda.INSTANCE);
    public static Function2 clearIconLambda = ComposableLambdaKt.composableLambdaInstance(648124886, false, UltimateClearIconLambda.INSTANCE);

    public final Function2 getClearIconLambda() {
        return clearIconLambda;
    }

    public final Function2 getTitleLambda() {
        return titleLambda;
    }
}
