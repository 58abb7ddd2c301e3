/*
 * Publishes the series categories and the series list for the selected category, both fed by
 * repository flows collected in `init` for the ViewModel's lifetime. `selectCategory` changes
 * which repository query feeds `channels`, and null means all series. `refresh` runs a full sync
 * while `isRefreshing` reports progress, and `toggleFavorite` hands the change to the repository.
 */
package com.priletia.player.ui.features.series

import app.data.source.DataSource
import app.data.source.SyncSource
import model.Channel
import app.model.Category
import app.model.ChannelKind
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priletia.player.core.PrileTiaLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class SeriesViewModel @Inject constructor(
    private val channelRepository: DataSource,
    private val syncRepository: SyncSource
) : ViewModel() {

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

    private val _isRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = _isRefreshing.asStateFlow()

    fun refresh() {
        // Skips the call while a refresh is already running, so two full syncs are not started
        // from here.
        if (_isRefreshing.value) return
        viewModelScope.launch {
            _isRefreshing.value = true
            PrileTiaLogger.log("SeriesViewModel: manual refresh triggered")
            syncRepository.fullSync()
            _isRefreshing.value = false
        }
    }

    init {
        viewModelScope.launch {
            // Each emission replaces the whole category list rather than merging into it.
            channelRepository.observeCategoriesByStreamType(ChannelKind.SERIES).collect {
                _categories.value = it
                PrileTiaLogger.log("Series categories: ${it.size}")
            }
        }

        viewModelScope.launch {
            // A new selection cancels the previous observation, so older results never overwrite newer
            // ones; a null selection lists all series.
            _selectedCategory.flatMapLatest { q ->
                if (q != null) channelRepository.observeChannelsByCategoryAndStreamType(q, ChannelKind.SERIES)
                else channelRepository.observeByStreamType(ChannelKind.SERIES)
            }.collect {
                _channels.value = it
                // The selection is read at emission time, so the log can show a newer value than the
                // one that produced this list.
                PrileTiaLogger.log("Series category '${_selectedCategory.value}': ${it.size} channels")
            }
        }
    }

    /**
     * Setting the same value again emits nothing, because `StateFlow` drops equal values, so the
     * current query keeps running.
     */
    fun selectCategory(category: String?) { _selectedCategory.value = category }
    /**
     * Only launches the repository call. The `channels` list is not changed here.
     */
    fun toggleFavorite(seriesId: Int) { viewModelScope.launch { channelRepository.toggleFavorite(seriesId) } }
}
