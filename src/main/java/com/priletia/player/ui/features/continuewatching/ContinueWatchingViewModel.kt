/*
 * Reads all watch history through the injected DAO and publishes it as a list of resumable
 * channels plus a loading flag. Nothing loads until loadContinueWatching is called; each call sets
 * the flag, replaces the list and then clears the flag.
 */
package com.priletia.player.ui.features.continuewatching

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priletia.player.data.local.db.dao.HistoryDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ContinueWatchingViewModel @Inject constructor(
    private val historyDao: HistoryDao,
) : ViewModel() {

    private val _items = MutableStateFlow<List<ContinueWatchingItem>>(emptyList())
    val items: StateFlow<List<ContinueWatchingItem>> = _items.asStateFlow()

    /**
     * Starts true, so the screen shows loading before the first call.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    fun loadContinueWatching() {
        viewModelScope.launch {
            _loading.value = true
            try {
                // Filtering runs before distinctBy: if a channel's first entry has position 0 and
                // a later one 5000 ms, the 5000 ms entry is kept.
                val entities = historyDao.getAll()
                // Keeps the order the DAO returns (newest first), one item per channel, only those
                // with a saved position.
                _items.value = entities.filter { it.lastPositionMs > 0 }.distinctBy { it.channelId }.map { e ->
                    ContinueWatchingItem(
                        channelId = e.channelId,
                        channelName = e.channelName,
                        channelLogo = e.channelLogo,
                        lastPositionMs = e.lastPositionMs,
                        durationMs = e.durationMs,
                        streamType = e.streamType,
                        watchedAt = e.watchedAt,
                    )
                }
            } catch (e: Exception) {
                // A failed read empties the list rather than keeping older items.
                _items.value = emptyList()
            } finally {
                // Runs on success and failure, so loading never stays true.
                _loading.value = false
            }
        }
    }
}
