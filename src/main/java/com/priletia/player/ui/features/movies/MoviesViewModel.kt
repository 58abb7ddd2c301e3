package com.priletia.player.ui.features.movies

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priletia.player.core.AppLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import app.data.source.DataSource
import app.data.source.SyncSource
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import model.Channel
import app.model.Category
import app.model.ChannelKind

/**
 * Movies screen ViewModel.
 *
 * Exposes the movie categories, the channels of the selected category
 * (all movies when no category is selected), the selected category and
 * the manual refresh state.
 */
@HiltViewModel
class MoviesViewModel @Inject constructor(
    private val channelRepository: DataSource,
    private val syncRepository: SyncSource
) : ViewModel() {

    private val _channelsInCategory = MutableStateFlow<List<Channel>>(emptyList())
    val channelsInCategory: StateFlow<List<Channel>> = _channelsInCategory.asStateFlow()

    private val _movieCategories = MutableStateFlow<List<Category>>(emptyList())
    val movieCategories: StateFlow<List<Category>> = _movieCategories.asStateFlow()

    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        // Keep the movie categories up to date.
        viewModelScope.launch {
            // The collection runs until viewModelScope is cancelled when the ViewModel is cleared.
            channelRepository.observeCategoriesByStreamType(ChannelKind.MOVIE).collect { categories ->
                _movieCategories.value = categories
                AppLogger.log("Movies categories: ${categories.size}")
            }
        }

        // Switch to the channels of the selected category whenever it changes.
        viewModelScope.launch {
            @OptIn(ExperimentalCoroutinesApi::class)
            _selectedCategory
                .flatMapLatest { categoryId ->
                    if (categoryId != null) {
                        channelRepository.observeChannelsByCategoryAndStreamType(categoryId, ChannelKind.MOVIE)
                    } else {
                        // A null id means no category is selected, so every movie channel is
                        // shown.
                        channelRepository.observeByStreamType(ChannelKind.MOVIE)
                    }
                }
                .collect { channels ->
                    _channelsInCategory.value = channels
                    AppLogger.log("Movie category '${_selectedCategory.value}': ${channels.size} channels")
                }
        }
    }

    fun selectCategory(categoryId: String?) {
        // StateFlow skips equal values, so selecting the current category again does not restart
        // the observation.
        _selectedCategory.value = categoryId
    }

    fun refresh() {
        // Calls made while a refresh is flagged as loading are ignored.
        if (_isLoading.value) return
        viewModelScope.launch {
            // The flag is cleared only after fullSync returns or throws, so the UI keeps showing
            // progress until the sync finishes.
            _isLoading.value = true
            AppLogger.log("MoviesViewModel: manual refresh triggered")
            try {
                syncRepository.fullSync()
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun toggleFavorite(channelId: Int) {
        viewModelScope.launch {
            channelRepository.toggleFavorite(channelId)
        }
    }
}
