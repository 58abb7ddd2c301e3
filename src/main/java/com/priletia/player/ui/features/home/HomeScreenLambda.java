package com.priletia.player.ui.features.home;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

// Re-invokes the home screen composable with the captured arguments.
public final class HomeScreenLambda implements Function2 {
    public final boolean flag;
    public final h2.a_2 firstAction;
    public final h2.a_2 secondAction;
    public final h2.a_2 thirdAction;
    public final h2.a_2 fourthAction;
    public final h2.a_2 fifthAction;
    public final h2.a_2 sixthAction;
    public final h2.a_2 seventhAction;
    public final h2.a_2 eighthAction;
    public final HomeViewModel viewModel;
    public final String text;
    /**
     * These flags are stored as given and forwarded unchanged on every invoke, so each rerun sees
     * the same flag values as the first call.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    public HomeScreenLambda(boolean flag, h2.a_2 firstAction, h2.a_2 secondAction, h2.a_2 thirdAction, h2.a_2 fourthAction, h2.a_2 fifthAction, h2.a_2 sixthAction, h2.a_2 seventhAction, h2.a_2 eighthAction, HomeViewModel viewModel, String text, int changedFlags, int changedFlags1, int defaultFlags) {
        this.flag = flag;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.thirdAction = thirdAction;
        this.fourthAction = fourthAction;
        this.fifthAction = fifthAction;
        this.sixthAction = sixthAction;
        this.seventhAction = seventhAction;
        this.eighthAction = eighthAction;
        this.viewModel = viewModel;
        this.text = text;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        return HomeScreenKt.invokeUpdateHomeScreen(
            this.flag,
            this.firstAction,
            this.secondAction,
            this.thirdAction,
            this.fourthAction,
            this.fifthAction,
            this.sixthAction,
            this.seventhAction,
            this.eighthAction,
            this.viewModel,
            this.text,
            this.changedFlags,
            this.changedFlags1,
            this.defaultFlags,
            (Composer) composer,
            (Integer) changed);
    }
}
