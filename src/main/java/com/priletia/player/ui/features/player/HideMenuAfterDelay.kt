package com.priletia.player.ui.features.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears the menu flag after a 2.5 second delay.
 *
 * @param menuState The menu state.
 */
internal suspend fun hideMenuAfterDelay(
    menuState: MutableState<Boolean>
) {
    // This waits 2500 ms. If the coroutine is cancelled during the wait, the flag stays as it is.
    delay(2500L)
    setMenuFlag(menuState, false)
}
