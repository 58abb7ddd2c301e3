/*
 * Mirrors each focus change into a shared boolean and, only when focus is gained, tells the view
 * model to select the channel at this index.
 */
package com.priletia.player.ui.features.ultimate

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

internal class FocusChangeHandler(private val viewModel: UltimateHomeViewModel, private val index: Int, private val focusedState: MutableState<Boolean>) : (FocusState) -> Unit {
    public override operator fun invoke(state: FocusState) {
        focusedState.value = state.isFocused
        if (state.isFocused) {
            this.viewModel.onChannelSelected(this.index)
        }
    }
}
