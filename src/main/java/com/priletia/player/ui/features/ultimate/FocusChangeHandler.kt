package com.priletia.player.ui.features.ultimate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusChangeHandler(viewModel: UltimateHomeViewModel, index: Int, focusedState: MutableState<Boolean>) : (FocusState) -> Unit {
    private final val viewModel: UltimateHomeViewModel
    private final val index: Int
    private final val focusedState: MutableState<Boolean>

    init {
        this.viewModel = viewModel
        this.index = index
        this.focusedState = focusedState
    }

    /**
     * The flag follows every focus change, including loss. The view model hears only about focus
     * gain, so losing focus keeps the last selected index.
     */
    public override operator fun invoke(state: FocusState) {
        focusedState.value = state.isFocused
        if (state.isFocused) {
            this.viewModel.onChannelSelected(this.index)
        }
    }
}
