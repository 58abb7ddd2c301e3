package com.priletia.player.ui.features.player

import androidx.compose.runtime.MutableState

/**
 * Checks the current input with the view model and stores the result in the confirmation state.
 *
 * @param viewModel The PlayerViewModel.
 * @param inputState The input state.
 * @param confirmState The confirmation flag state.
 */
internal suspend fun checkAdminPin(
    viewModel: PlayerViewModel,
    inputState: MutableState<String>,
    confirmState: MutableState<Boolean>
) {
    // The input is read once. The flag gets the verification result, so a mismatch sets it to
    // false.
    setConfirmFlag(confirmState, viewModel.verifyAdminPin(getDisplayText(inputState)))
}
