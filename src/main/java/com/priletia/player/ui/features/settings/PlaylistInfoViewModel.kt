/*
 * Exposes playlists with channel counts, a loading flag and the sleep timer preference as
 * read-only flows. It collects the playlist table for the ViewModel's lifetime through a collector
 * that fills the mutable flows.
 */
package com.priletia.player.ui.features.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.data.local.db.dao.SharedChannelDao
import com.priletia.player.data.local.db.dao.PlaylistDao
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.data.source.SyncSource

@HiltViewModel
class PlaylistInfoViewModel @Inject constructor(
    internal val playlistDao: PlaylistDao,
    internal val channelDao: SharedChannelDao,
    internal val syncRepository: SyncSource,
    appPreferences: AppPreferences,
) : ViewModel() {
    internal val mutableItems = MutableStateFlow<List<PlaylistInfoItem>>(emptyList())
    /**
     * Shared only while subscribed and kept for 5 seconds after the last subscriber leaves; null
     * until the preference first emits.
     */
    val sleepTimerMinutes: StateFlow<Int?> = appPreferences.sleepTimerMinutesFlow
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)
    val items: StateFlow<List<PlaylistInfoItem>> = mutableItems.asStateFlow()
    /**
     * Starts true, so only the first emission, when empty, makes the collector sync before
     * listing.
     */
    internal val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading.asStateFlow()

    init {
        viewModelScope.launch {
            playlistDao.observeAll().collect(PlaylistEntitiesCollector(this@PlaylistInfoViewModel))
        }
    }
}
