/*
 * Runs debounced channel searches against the injected data source and publishes the latest
 * results as a read-only StateFlow that starts empty. Both search and clearResults cancel the
 * pending job first, so only the most recent request can write the list.
 */
package com.priletia.player.ui.features.search

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priletia.player.core.AppLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import model.Channel
import app.data.source.DataSource as ChannelRepository

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val channelRepository: ChannelRepository
) : ViewModel() {

    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels.asStateFlow()

    private var searchJob: Job? = null

    fun search(query: String) {
        // Cancelling here means that typing "ab" and then "abc" within 300 ms queries only "abc".
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Debounce: a newer query cancels this job while it waits
            delay(300)
            try {
                val results = channelRepository.searchChannels(query)
                _channels.value = results
                AppLogger.debug("Search '$query': ${results.size} results")
            } catch (e: CancellationException) {
                // Rethrown so that a cancelled job skips the generic handler and does not wipe the
                // list.
                throw e
            } catch (e: Exception) {
                // No results of the query before stay shown for this one.
                _channels.value = emptyList()
                AppLogger.error("Search failed", e)
            }
        }
    }

    fun clearResults() {
        // Cancelled first so that a search still waiting cannot refill the list after it is
        // cleared.
        searchJob?.cancel()
        _channels.value = emptyList()
    }
}
