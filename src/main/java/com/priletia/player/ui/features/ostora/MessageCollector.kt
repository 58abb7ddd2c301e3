/*
 * Shows each string from a collected flow as a snackbar.
 */
package com.priletia.player.ui.features.ostora

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.FlowCollector

private class MessageCollector(private val snackbarHostState: SnackbarHostState) : FlowCollector<String>
{
    override suspend fun emit(value: String)
    {
        // Suspends until this snackbar is dismissed, so later values wait.
        snackbarHostState.showSnackbar(value)
    }
}
