package com.priletia.player.ui.features.epg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.EpgSource
import model.EpgProgram
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EPGViewModel @Inject constructor(
    private val epgRepository: EpgSource,
) : ViewModel() {

    private val _channels = MutableStateFlow<List<EpgProgram>>(emptyList())
    val channels: StateFlow<List<EpgProgram>> = _channels.asStateFlow()

    private val _selectedChannel = MutableStateFlow<EpgProgram?>(null)
    val selectedChannel: StateFlow<EpgProgram?> = _selectedChannel.asStateFlow()

    private val _programs = MutableStateFlow<List<EpgProgram>>(emptyList())
    val programs: StateFlow<List<EpgProgram>> = _programs.asStateFlow()

    /**
     * Starts true so the screen shows loading before the first load call finishes.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * The three fetches run one after another for the same channel id: all its programmes in time
     * order (channels), the current one (selectedChannel) and the next ten (programs).
     */
    fun loadPrograms(channelId: Int) {
        viewModelScope.launch {
            _loading.value = true
            try {
                _channels.value = epgRepository.getProgramsForChannel(channelId)
                _selectedChannel.value = epgRepository.getCurrentProgram(channelId)
                _programs.value = epgRepository.getUpcomingPrograms(channelId, 10)
            } catch (e: Exception) {
                // Everything is cleared, so no programmes of an earlier channel stay shown.
                _channels.value = emptyList()
                _selectedChannel.value = null
                _programs.value = emptyList()
            } finally {
                _loading.value = false
            }
        }
    }
}
