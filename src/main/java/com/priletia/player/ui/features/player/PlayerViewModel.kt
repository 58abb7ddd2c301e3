package com.priletia.player.ui.features.player

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.source.DataSource
import app.data.source.SyncSource
import app.model.Channel
import com.priletia.player.core.PlatformChecker
import com.priletia.player.core.PrileTiaLogger
import com.priletia.player.data.local.datastore.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val channelRepository: DataSource,
    private val appPreferences: AppPreferences,
    private val syncRepository: SyncSource,
    private val application: Application
) : ViewModel() {

    init {
        // Periodic background sync every 30 seconds, failures are ignored
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled. A failed call only skips that round.
            while (true) {
                try {
                    syncRepository.pause()
                } catch (e: Exception) { }
                kotlinx.coroutines.delay(30_000L)
            }
        }
    }

    private val _selectedChannel = MutableStateFlow<Channel?>(null)
    val selectedChannelState: StateFlow<Channel?> = _selectedChannel.asStateFlow()

    private val _controlsVisible = MutableStateFlow(true)
    val controlsVisibleState: StateFlow<Boolean> = _controlsVisible.asStateFlow()

    private val _errorMessage = MutableStateFlow<String?>(null)
    val errorMessageState: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _streamUrl = MutableStateFlow<String?>(null)
    val streamUrlState: StateFlow<String?> = _streamUrl.asStateFlow()

    private val _channelList = MutableStateFlow<List<Channel>>(emptyList())
    val channelListState: StateFlow<List<Channel>> = _channelList.asStateFlow()

    // Channel ids used by next/previous navigation
    private val _visibleChannelIds = MutableStateFlow<List<Int>>(emptyList())
    private val visibleChannelIdsState: StateFlow<List<Int>> = _visibleChannelIds.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    val selectedIndexState: StateFlow<Int> = _selectedIndex.asStateFlow()

    // Consecutive load failures (capped at 10); from 3 on, loading waits with a growing backoff.
    private val _retryCount = MutableStateFlow(0)
    val retryCountState: StateFlow<Int> = _retryCount.asStateFlow()
    private var lastLoadMillis: Long = 0L
    private var channelLoadJob: Job? = null

    val deviceKeyFlow = appPreferences.deviceKeyFlow
    val hotelIdFlow = appPreferences.hotelIdFlow
    val activatedFlow = appPreferences.activatedFlow
    val adultPinFlow = appPreferences.adultPinFlow
    val parentalPinFlow = appPreferences.parentalPinFlow
    val welcomeEnFlow = appPreferences.welcomeEnFlow
    val adminPinFlow = appPreferences.adminPinFlow
    val tickerSpeedFlow = appPreferences.tickerSpeedFlow
    val tickerColorFlow = appPreferences.tickerColorFlow
    val logoOverlaySizeFlow = appPreferences.logoOverlaySizeFlow
    val tickerEnabledFlow = appPreferences.tickerEnabledFlow
    val tickerTextEnFlow = appPreferences.tickerTextEnFlow
    val tickerTextArFlow = appPreferences.tickerTextArFlow
    val tickerDirectionFlow = appPreferences.tickerDirectionFlow

    /**
     * Any of these three conditions enables the startup sync and the channel polling in
     * loadChannel.
     */
    private val isHotelApp = application.packageName == "com.priletia.player.hotel"
    private val isRosePlayerApp = application.packageName == "com.priletia.player"
    private val isTvDevice = PlatformChecker.instance.isProTelevision(application)
    private val isRestrictedBuild = isHotelApp || isRosePlayerApp || isTvDevice

    /**
     * Plain equality against the stored value.
     */
    suspend fun verifyAdminPin(pin: String): Boolean {
        val stored = appPreferences.adminPasswordFlow.first()
        return stored == pin
    }

    fun loadChannel(channelId: Int) {
        // Only the latest request may write state; an older load still waiting or fetching is
        // cancelled here.
        channelLoadJob?.cancel()
        _errorMessage.value = null
        channelLoadJob = viewModelScope.launch {
            // Minimum 800ms gap between connection attempts
            val elapsed = System.currentTimeMillis() - lastLoadMillis
            if (elapsed < 800) kotlinx.coroutines.delay(800 - elapsed)
            if (_retryCount.value >= 3) {
                // With the count capped at 10 the shift never exceeds 7, so this cannot overflow:
                // 3 failures wait 2s, 4 wait 4s, 5 wait 8s, 6 wait 16s, and 7 or more hit the 30s
                // cap.
                val backoffMs = minOf(30_000L, 2_000L * (1 shl (_retryCount.value - 3)))
                _errorMessage.value = "Reconnecting — server busy, retrying in ${backoffMs / 1000}s…"
                kotlinx.coroutines.delay(backoffMs)
            }
            // Stamped after the waits, so the 800ms gap is measured from when the last fetch
            // actually began.
            lastLoadMillis = System.currentTimeMillis()
            try {
                PrileTiaLogger.info("Loading channel id=$channelId")
                var id = channelId
                // Id 0 means: resume the last channel, or pick a default one
                if (id == 0) {
                    val savedId = appPreferences.lastChannelIdFlow.first()
                    // The saved id is not checked against the list; an id that no longer exists
                    // ends in "Channel not found".
                    if (savedId > 0) {
                        id = savedId
                        val all = if (_channelList.value.isEmpty()) {
                            withContext(Dispatchers.IO) { channelRepository.getAllChannels() }
                        } else {
                            _channelList.value
                        }
                        if (all.isNotEmpty()) {
                            _channelList.value = all
                        }
                    } else {
                        // Runs outside this job so the polling loop below can pick up channels as
                        // soon as a sync stores them.
                        if (isRestrictedBuild) {
                            viewModelScope.launch {
                                try {
                                    syncRepository.syncNow(true)
                                } catch (e: Exception) { }
                            }
                        }
                        // Restricted builds poll every 3s, giving up after the 31st empty result
                        // (about 90s of delays). Other builds fail on the first empty result.
                        var attempts = 0
                        while (true) {
                            val all = if (_channelList.value.isEmpty()) {
                                withContext(Dispatchers.IO) { channelRepository.getAllChannels() }
                            } else {
                                _channelList.value
                            }
                            if (all.isNotEmpty()) {
                                // The name match ignores case; without a match the first channel
                                // is used.
                                val preferred = all.firstOrNull { it.name.equals("Bein Sports 1", ignoreCase = true) }
                                id = preferred?.id ?: all.first().id
                                _channelList.value = all
                                break
                            }
                            attempts++
                            if (!isRestrictedBuild || attempts > 30) {
                                _errorMessage.value = "No channels available"
                                return@launch
                            }
                            _channelList.value = emptyList()
                            delay(3_000L)
                        }
                    }
                }
                val channel = withContext(Dispatchers.IO) { channelRepository.getById(id) }
                _selectedChannel.value = channel
                // A null channel also clears the stream URL.
                _streamUrl.value = channel?.url
                if (channel == null) {
                    _errorMessage.value = "Channel not found"
                    return@launch
                }
                // Save last watched
                appPreferences.setSleepTimerMinutes(id)
                // Launched in viewModelScope rather than this job, so a newer load cancelling this
                // one does not cancel these writes. Their failures are not caught by the try
                // below.
                viewModelScope.launch {
                    appPreferences.setLastChannelName(channel.name)
                }
                viewModelScope.launch {
                    channelRepository.addRecentChannel(id, 0L, 0L, channel.name, channel.logoUrl, channel.channelType.label)
                }
                // If channel list not yet loaded, fetch it so the remote D-pad has something to navigate.
                if (_channelList.value.isEmpty()) {
                    _channelList.value = withContext(Dispatchers.IO) { channelRepository.getAllChannels() }
                }
                // Pre-populate visible channels so NEXT/PREV always has correct list
                if (_visibleChannelIds.value.isEmpty()) {
                    _visibleChannelIds.value = if (_channelList.value.isNotEmpty()) {
                        _channelList.value.map { it.id }
                    } else {
                        withContext(Dispatchers.IO) { channelRepository.getChannelIdsByType(channel.channelType) }
                    }
                }
                val index = _channelList.value.indexOfFirst { it.id == channel.id }
                // If the channel is not in the list, the previous index is kept.
                if (index >= 0) {
                    _selectedIndex.value = index
                }
                _controlsVisible.value = true
                _retryCount.value = 0
                // Only the first 50 characters are logged.
                PrileTiaLogger.info("Stream URL: ${channel.url.take(50)}...")
            } catch (e: CancellationException) {
                // Cancellation from a newer load must not count as a failure or raise the retry
                // count.
                throw e
            } catch (e: Exception) {
                // Capped so the backoff above stays bounded.
                _retryCount.value = (_retryCount.value + 1).coerceAtMost(10)
                _errorMessage.value = "Failed to load channel: ${e.message}"
                PrileTiaLogger.error("Channel load failed (${_retryCount.value}/10)", e)
            }
        }
    }
    /**
     * Stops at the last channel without wrapping around. Does nothing if no channel is selected or
     * it is not in the visible list.
     */
    fun playNext() {
        val channelIds = _visibleChannelIds.value
        val current = _selectedChannel.value ?: return
        val idx = channelIds.indexOf(current.id)
        if (idx >= 0 && idx < channelIds.size - 1) {
            loadChannel(channelIds[idx + 1])
        }
    }

    fun playPrevious() {
        val channelIds = _visibleChannelIds.value
        val current = _selectedChannel.value ?: return
        val idx = channelIds.indexOf(current.id)
        // Stops at the first channel without wrapping around.
        if (idx > 0) {
            loadChannel(channelIds[idx - 1])
        }
    }

    fun savePosition(channelId: Int, rx: Long, tx: Long) {
        viewModelScope.launch {
            channelRepository.updateQuality(channelId, rx, tx)
        }
    }

    /**
     * Out-of-range indexes are ignored. The index is set before loading, so the UI moves at once.
     */
    fun selectChannel(index: Int) {
        val channels = _channelList.value
        if (index in channels.indices) {
            _selectedIndex.value = index
            loadChannel(channels[index].id)
        }
    }

    fun showError(message: String) {
        _errorMessage.value = message
    }

    fun setSleepTimer(minutes: Int) {
        viewModelScope.launch {
            appPreferences.setLastConnectionLatency(minutes)
        }
    }

    fun setVolumeBoost(level: Int) {
        viewModelScope.launch {
            appPreferences.setLastSyncTime(level)
        }
    }

    fun toggleControls() {
        _controlsVisible.value = !_controlsVisible.value
    }
}
