package com.priletia.player.ui.features.history

import app.data.source.DataSource
import model.Channel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priletia.player.core.AppLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the history
 */
@HiltViewModel
public class HistoryViewModel @Inject constructor(
    private val channelRepository: DataSource,
) : ViewModel() {
    private val mutableChannels: MutableStateFlow<List<Channel>> = MutableStateFlow(emptyList())
    val channels: StateFlow<List<Channel>> = mutableChannels.asStateFlow()

    private val mutableError: MutableStateFlow<String?> = MutableStateFlow(null)
    val error: StateFlow<String?> = mutableError.asStateFlow()

    fun loadHistory() {
        viewModelScope.launch {
            // Clearing the old error first lets a successful reload bring the screen back from the
            // error state.
            mutableError.value = null

            try {
                // Query the history. If the query fails, fall back to an empty history.
                val list = try {
                    // A failing query is logged and becomes an empty list, so the screen shows the
                    // empty state rather than the error state.
                    // A channel played more than once is listed once, at its newest entry.
                    channelRepository.getHistory().distinctBy { it.id }
                } catch (e: Exception) {
                    AppLogger.error("getHistory query failed", e)
                    emptyList()
                }

                // Post the result to the UI.
                mutableChannels.value = list
                AppLogger.info("Loaded ${list.size} history items")
            } catch (e: Exception) {
                AppLogger.error("Failed to load history", e)
                // A missing message still gives a non-null error, so the screen still takes its
                // error branch.
                mutableError.value = e.message ?: "Unknown error"
                mutableChannels.value = emptyList()
            }
        }
    }

    fun clearHistory() {
        viewModelScope.launch {
            try {
                channelRepository.clearHistory()
                // The list is emptied only after flush succeeds; on failure the shown items and
                // error stay as they were.
                mutableChannels.value = emptyList()
                AppLogger.info("History cleared")
            } catch (e: Exception) {
                AppLogger.error("Clear history failed", e)
            }
        }
    }
}
