/*
 * Captures every argument of one home screen call in final fields. When invoked with a Composer
 * and a changed value, it passes them all unchanged to HomeScreenKt.invokeUpdateHomeScreen and
 * returns that result. It holds no other state, so each invocation repeats the same call with the
 * same captured values.
 */
package com.priletia.player.ui.features.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Re-invokes the home screen composable with the captured arguments.
public final class HomeScreenLambda implements Function2 {
    public final boolean hotelMode;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final Function0 fourthAction;
    public final Function0 fifthAction;
    public final Function0 sixthAction;
    public final Function0 seventhAction;
    public final Function0 eighthAction;
    public final HomeViewModel viewModel;
    public final String welcomeText;
    /**
     * These three ints are stored and forwarded untouched; their meaning is set only by
     * invokeUpdateHomeScreen.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * Stores each argument as given, with no checks, so a null reaches invokeUpdateHomeScreen as
     * is.
     */
    public HomeScreenLambda(boolean hotelMode, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction, Function0 sixthAction, Function0 seventhAction, Function0 eighthAction, HomeViewModel viewModel, String welcomeText, int changedFlags, int changedFlags1, int defaultFlags) {
        this.hotelMode = hotelMode;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.viewModel = viewModel;
        this.welcomeText = welcomeText;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return HomeScreenKt.invokeUpdateHomeScreen(
            this.hotelMode,
            this.firstAction,
            this.secondAction,
            this.thirdAction,
            this.fourthAction,
            this.fifthAction,
            this.sixthAction,
            this.seventhAction,
            this.eighthAction,
            this.viewModel,
            this.welcomeText,
            this.changedFlags,
            this.changedFlags1,
            this.defaultFlags,
            (Composer) composer,
            (Integer) changed);
    }
}
