package com.priletia.player.ui.features.mediainfo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import model.Channel

import app.data.source.DataSource

@HiltViewModel
class MediaInfoViewModel @Inject constructor(
    private val channelRepository: DataSource
) : ViewModel() {

    private val mutableInfo = MutableStateFlow<Channel?>(null)
    val info: StateFlow<Channel?> = mutableInfo.asStateFlow()

    private val mutableItems = MutableStateFlow(emptyList<Channel>())
    val items: StateFlow<List<Channel>> = mutableItems.asStateFlow()

    /**
     * Starts true so the screen shows loading before the first load finishes.
     */
    private val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    fun load(channelId: Int, loadItems: Boolean) {
        viewModelScope.launch {
            mutableLoading.value = true
            val channel = channelRepository.getChannelById(channelId)
            mutableInfo.value = channel
            // The list is kept from an earlier call when items aren't requested or the channel is
            // null or has no series id.
            if (loadItems && channel?.seriesId != null) {
                mutableItems.value = channelRepository.getEpisodesBySeries(channel.seriesId)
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
