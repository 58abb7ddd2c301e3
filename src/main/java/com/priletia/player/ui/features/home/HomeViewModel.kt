/*
 * Drives the home screen's sync state. A collector started in init mirrors the sync source's
 * status flow into uiState. sync() runs a forced full sync, then replaces uiState with a summary
 * built from the result, the channel count and the categories. Each outcome message is also
 * emitted once through events. sync() assigns whole new SyncUiState objects, which resets every
 * field, while the collector copies only isSyncing and progress onto whatever state is current.
 */
package com.priletia.player.ui.features.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.priletia.player.R
import com.priletia.player.core.AppLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.data.source.DataSource
import app.data.source.SyncProgress
import app.data.source.SyncSource

/**
 * USO: ViewModel da HomeScreen do player Android.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val syncRepository: SyncSource,
    private val channelRepository: DataSource,
    application: Application
) : AndroidViewModel(application) {

    private val _uiState = MutableStateFlow(SyncUiState())
    val uiState: StateFlow<SyncUiState> = _uiState.asStateFlow()

    /**
     * Has no replay, so a message emitted while nobody is collecting is not seen by later
     * subscribers. The one extra buffer slot lets a single emit go through without suspending when
     * a collector is slow.
     */
    private val _events = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val events: SharedFlow<String> = _events

    init {
        viewModelScope.launch {
            // isSyncing is true only while current is below total and the progress is not
            // complete: 3 of 10 gives true, while 10 of 10 and 0 of 0 both give false.
            syncRepository.statusFlow().collect { progress ->
                _uiState.value = _uiState.value.copy(
                    isSyncing = progress.current < progress.total && !progress.isComplete,
                    progress = progress
                )
            }
        }
    }

    fun sync() {
        // Returns at once while a sync is shown as running, so repeated calls don't start another
        // full sync.
        if (_uiState.value.isSyncing) return
        viewModelScope.launch {
            val startMsg = getApplication<Application>().getString(R.string.home_sync_in_progress)
            // Starts from a fresh state, which clears any earlier message and playlist lists and
            // keeps only the start message as progress.
            _uiState.value = SyncUiState(isSyncing = true, progress = SyncProgress(message = startMsg))
            try {
                val result = syncRepository.fullSync(forceSync = true)
                // The channel count is read before the success check, so the failure event can
                // report how many channels the database holds.
                val channelCount = channelRepository.getTotalCount()
                if (!result.success) {
                    val msg = getApplication<Application>().getString(R.string.home_sync_failed)
                    _uiState.value = SyncUiState(isSyncing = false, message = msg)
                    // Only the event text carries the channel count; uiState keeps just the plain
                    // failure message.
                    _events.emit("$msg ($channelCount channels in DB)")
                    return@launch
                }
                val playlistCount = result.playlists.size
                val categories = channelRepository.getCategories()
                // Derive expired / expiring from the synced playlists' expiry dates
                val expired = result.playlists.filter { it.isExpired() }
                // Only playlists not yet expired with 7 days or fewer left count, so 7 is included
                // and 8 is not; a playlist without an expiry date is excluded.
                val expiring = result.playlists.filter {
                    !it.isExpired() && it.daysUntilExpiry() != null && it.daysUntilExpiry()!! <= 7
                }
                val msg = getApplication<Application>().getString(
                    R.string.home_sync_summary, playlistCount, channelCount, categories.size
                )
                _uiState.value = SyncUiState(
                    isSyncing = false,
                    message = msg,
                    expiredPlaylists = expired,
                    expiringPlaylists = expiring
                )
                _events.emit(msg)
            } catch (e: CancellationException) {
                // Rethrowing lets the coroutine end normally when viewModelScope is cleared,
                // instead of the cancellation being reported as a sync error.
                throw e
            } catch (e: Exception) {
                AppLogger.error("Manual sync failed", e)
                // A null exception message becomes an empty string in the formatted text.
                val msg = getApplication<Application>().getString(R.string.home_sync_error, e.message ?: "")
                _uiState.value = SyncUiState(isSyncing = false, message = msg)
                _events.emit(msg)
            }
        }
    }
}
