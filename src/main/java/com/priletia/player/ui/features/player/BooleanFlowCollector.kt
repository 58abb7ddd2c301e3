package com.priletia.player.ui.features.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Custom collector for boolean flows.
 *
 * @param flagState The boolean state to update.
 */
internal class BooleanFlowCollector(
    private val flagState: MutableState<Boolean>
) : FlowCollector<Boolean> {
        /**
     * Updates the flag state with the given boolean value.
     *
     * @param value The boolean value.
     */
    suspend fun updateFlag(value: Boolean) {
        // Each emitted value overwrites the state, and repeated values are written again.
        setShowControls(flagState, value)
    }

        /**
         * Every item from the collected flow goes through updateFlag in the order it arrives.
         */
        override suspend fun emit(value: Boolean) {
        updateFlag(value)
    }
}
