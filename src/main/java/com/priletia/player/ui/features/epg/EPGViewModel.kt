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

    private val _programs = MutableStateFlow<List<EpgProgram>>(emptyList())
    val programs: StateFlow<List<EpgProgram>> = _programs.asStateFlow()

    private val _currentProgram = MutableStateFlow<EpgProgram?>(null)
    val currentProgram: StateFlow<EpgProgram?> = _currentProgram.asStateFlow()

    private val _upcomingPrograms = MutableStateFlow<List<EpgProgram>>(emptyList())
    val upcomingPrograms: StateFlow<List<EpgProgram>> = _upcomingPrograms.asStateFlow()

    /**
     * Starts true so the screen shows loading before the first load call finishes.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    /**
     * The three fetches run one after another for the same channel id: all its programmes in time
     * order (programs), the current one (currentProgram) and the next ten (upcomingPrograms).
     */
    fun loadPrograms(channelId: Int) {
        viewModelScope.launch {
            _loading.value = true
            try {
                _programs.value = epgRepository.getProgramsForChannel(channelId)
                _currentProgram.value = epgRepository.getCurrentProgram(channelId)
                _upcomingPrograms.value = epgRepository.getUpcomingPrograms(channelId, 10)
            } catch (e: Exception) {
                // Everything is cleared, so no programmes of an earlier channel stay shown.
                _programs.value = emptyList()
                _currentProgram.value = null
                _upcomingPrograms.value = emptyList()
            } finally {
                _loading.value = false
            }
        }
    }
}
