/*
 * Holds live-TV screen state as read-only flows over private mutable ones. Two coroutines started
 * in init collect the repository's LIVE categories and channels in viewModelScope, so they end
 * when the view model is cleared. selectCategory switches the channel query, refresh runs a full
 * sync, and toggleFavorite writes to the channel repository.
 */
package com.priletia.player.ui.features.live

import app.data.source.DataSource
import app.data.source.SyncSource
import model.Channel
import app.model.Category
import app.model.ChannelKind
import com.priletia.player.core.AppLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

@HiltViewModel
class LiveTvViewModel @Inject constructor(
    private val channelRepository: DataSource,
    private val syncRepository: SyncSource,
) : ViewModel() {
    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels.asStateFlow()

    private val _categories = MutableStateFlow<List<Category>>(emptyList())
    val categories: StateFlow<List<Category>> = _categories.asStateFlow()

    /**
     * Null means no filter, so all live channels are shown; this is also the starting state.
     */
    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

    private val _refreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = _refreshing.asStateFlow()

    init {
        // Keep the categories of the live channels for the category list.
        viewModelScope.launch {
            channelRepository.observeCategoriesByStreamType(ChannelKind.LIVE)
                .collect { _categories.value = it }
        }
        // Follow the selected category; without one, observe the live channels unfiltered.
        viewModelScope.launch {
            // flatMapLatest cancels the previous category's query on each change, so an old
            // category cannot overwrite the list after a switch.
            _selectedCategory.flatMapLatest { key ->
                if (key != null) {
                    channelRepository.observeChannelsByCategoryAndStreamType(key, ChannelKind.LIVE)
                } else {
                    channelRepository.observeByStreamType(ChannelKind.LIVE)
                }
            }.collect { filtered ->
                _channels.value = filtered
                AppLogger.log("Live category '${_selectedCategory.value}': ${filtered.size} channels")
            }
        }
    }

    fun refresh() {
        // Returns early while a sync runs, so repeated taps do not start overlapping syncs.
        if (_refreshing.value) return
        viewModelScope.launch {
            _refreshing.value = true
            AppLogger.log("LiveTvViewModel: manual refresh triggered")
            // Suspends until the sync finishes, keeping the flag true throughout.
            syncRepository.fullSync()
            _refreshing.value = false
        }
    }

    fun selectCategory(category: String?) {
        // StateFlow ignores a value equal to the current one, so reselecting a category does not
        // restart its query.
        _selectedCategory.value = category
    }

    fun toggleFavorite(channelId: Int) {
        viewModelScope.launch {
            // The list is not changed here; a new favourite state reaches the UI only through the
            // observed flows.
            channelRepository.toggleFavorite(channelId)
        }
    }
}
