package com.priletia.player.ui.features.mediainfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import model.Channel as Live

import app.data.source.DataSource

@HiltViewModel
class MediaInfoViewModel @Inject constructor(
    private val channelRepository: DataSource
) : ViewModel() {

    private val mutableInfo = MutableStateFlow<Live?>(null)
    val info: StateFlow<Live?> = mutableInfo.asStateFlow()

    private val mutableItems = MutableStateFlow(emptyList<Live>())
    val items: StateFlow<List<Live>> = mutableItems.asStateFlow()

    /**
     * Starts true so the screen shows loading before the first load finishes.
     */
    private val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    fun load(channelId: Int, loadItems: Boolean) {
        viewModelScope.launch {
            mutableLoading.value = true
            val live = channelRepository.getChannelById(channelId)
            mutableInfo.value = live
            // The list is kept from an earlier call when items aren't requested or the channel is
            // null or has no series id.
            if (loadItems && live?.seriesId != null) {
                val groupItems = channelRepository.getEpisodesBySeries(live.seriesId)
                mutableItems.value = groupItems
            }
            mutableLoading.value = false
        }
    }

    /**
     * Only the favourite flag of info is updated, from the state the repository returns.
     */
    fun toggleFavorite(channelId: Int) {
        viewModelScope.launch {
            val isFavorite = channelRepository.toggleFavorite(channelId)
            mutableInfo.value = mutableInfo.value?.copy(isFavorite = isFavorite)
        }
    }
}
