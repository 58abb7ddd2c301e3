package com.priletia.player.ui.features.epg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.IndexedSource
import com.priletia.player.data.model.Channel
import com.priletia.player.data.model.EpgProgram
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EPGViewModel @Inject constructor(
    private val epgRepository: IndexedSource,
) : ViewModel() {

    private val _channels = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channels.asStateFlow()

    private val _selectedChannel = MutableStateFlow<Channel?>(null)
    val selectedChannel: StateFlow<Channel?> = _selectedChannel.asStateFlow()

    private val _programs = MutableStateFlow<List<EpgProgram>>(emptyList())
    val programs: StateFlow<List<EpgProgram>> = _programs.asStateFlow()

    /**
     * Starts true so the screen shows loading before the first load call finishes.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * The three fetches run one after another for the same channel id.
     */
    fun loadPrograms(channelId: Int) {
        viewModelScope.launch {
            _loading.value = true
            try {
                _channels.value = epgRepository.prefetch(channelId)
                _selectedChannel.value = epgRepository.fetchPage(channelId)
                _programs.value = epgRepository.fetchRange(channelId, 10)
            } catch (e: Exception) {
                // Only the channel list is cleared; the selected channel and programs keep
                // whatever they last held.
                _channels.value = emptyList()
            } finally {
                _loading.value = false
            }
        }
    }
}
