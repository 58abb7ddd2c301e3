/*
 * Holds the state of a live-channel player screen: the selected channel and its stream URL, the
 * error text, whether the controls show, the channel list with its navigation order, and the
 * playback state of an attached Player. loadChannel is the central path. It cancels any earlier
 * load, waits in awaitConnectionSlot, turns id 0 into a saved or default channel, fetches the
 * channel and records it as last watched. nextChannel, previousChannel and selectChannel all go
 * through it. Load failures and player errors share one retry counter, which drives the backoff
 * and is reset by a successful load or by the player reaching STATE_READY. Most settings flows are
 * passed through from AppPreferences unchanged.
 */
package com.priletia.player.ui.features.player

import android.app.Application
import android.view.KeyEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.data.source.DataSource
import app.data.source.SyncSource
import app.model.Channel
import com.priletia.player.MainActivity
import com.priletia.player.core.PlatformChecker
import com.priletia.player.core.PrileTiaLogger
import com.priletia.player.data.local.datastore.AppPreferences
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The repositories and preferences are injected by Hilt; the Application is used only to read the
 * package name and the platform check.
 */
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val channelRepository: DataSource,
    private val appPreferences: AppPreferences,
    private val syncRepository: SyncSource,
    private val application: Application
) : ViewModel() {

    init {
        // Heartbeat every 30 seconds, failures are ignored
        viewModelScope.launch {
            // Runs as long as viewModelScope lives; clearing the ViewModel cancels the loop at its
            // delay.
            while (true) {
                try {
                    syncRepository.sendHeartbeat()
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
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()

    private val _streamUrl = MutableStateFlow<String?>(null)
    val streamUrl: StateFlow<String?> = _streamUrl.asStateFlow()

    private val _channelList = MutableStateFlow<List<Channel>>(emptyList())
    val channels: StateFlow<List<Channel>> = _channelList.asStateFlow()

    // Channel ids used by next/previous navigation
    private val _visibleChannelIds = MutableStateFlow<List<Int>>(emptyList())
    private val visibleChannelIdsState: StateFlow<List<Int>> = _visibleChannelIds.asStateFlow()

    private val _selectedIndex = MutableStateFlow(0)
    val playingIndex: StateFlow<Int> = _selectedIndex.asStateFlow()

    // Consecutive load failures (capped at 10); from 3 on, loading waits with a growing backoff.
    private val _retryCount = MutableStateFlow(0)
    val retryCount: StateFlow<Int> = _retryCount.asStateFlow()
    /**
     * Wall-clock time at which the last connection attempt was let through. Starting at 0 makes
     * the first attempt skip the 800 ms gap.
     */
    private var lastLoadMillis: Long = 0L
    /**
     * Only one load runs at a time, because loadChannel cancels this job before starting a new
     * one.
     */
    private var channelLoadJob: Job? = null

    val deviceKeyFlow = appPreferences.deviceKeyFlow
    val hotelIdFlow = appPreferences.hotelIdFlow
    val activatedFlow = appPreferences.isActivated
    val adultPinFlow = appPreferences.adultPinFlow
    val parentalPinFlow = appPreferences.parentalPinFlow
    val welcomeEnFlow = appPreferences.welcomeEnFlow
    val adminPinFlow = appPreferences.adminPinFlow
    val tickerSpeed = appPreferences.tickerSpeedFlow.map { it.toString() }
    val tickerTextColor = appPreferences.tickerColorFlow
    /**
     * A stored null size becomes "80", so the screen always gets a value.
     */
    val logoSize = appPreferences.logoOverlaySizeFlow.map { it ?: "80" }
    val tickerEnabled = appPreferences.tickerEnabledFlow
    val tickerTextLtr = appPreferences.tickerTextEnFlow
    val tickerTextRtl = appPreferences.tickerTextArFlow
    val tickerDirection = appPreferences.tickerDirectionFlow
    val tickerBackgroundColor = appPreferences.tickerBgColorFlow
    val logoEnabled = appPreferences.logoOverlayEnabledFlow
    val logoUrl = appPreferences.logoOverlayUrlFlow
    val logoPosition = appPreferences.logoOverlayPositionFlow
    val sleepTimerMinutes = appPreferences.sleepTimerMinutesFlow
    val volumeBoost = appPreferences.volumeBoostFlow
    val autoPlayNext = appPreferences.autoPlayNextFlow
    // No stored setting backs this option; the screen only collects it.
    val playerViewOption: Flow<Boolean> = flowOf(false)

    private val isHotelApp = application.packageName == "com.priletia.player.hotel"
    private val isRosePlayerApp = application.packageName == "com.priletia.player"
    private val isTvDevice = PlatformChecker.isProTelevision(application)
    /**
     * When true, an empty default-channel lookup starts a full sync and keeps polling instead of
     * failing at once.
     */
    private val isRestrictedBuild = isHotelApp || isRosePlayerApp || isTvDevice

    /**
     * Reads the stored admin PIN once and compares it by exact string equality.
     */
    suspend fun verifyKioskPin(pin: String): Boolean {
        val stored = appPreferences.adminPinFlow.first()
        return stored == pin
    }

    /** The waits before each connection attempt: a channel load, or preparing a failed stream again. */
    private suspend fun awaitConnectionSlot() {
        // Minimum 800ms gap between connection attempts
        val elapsed = System.currentTimeMillis() - lastLoadMillis
        if (elapsed < 800) kotlinx.coroutines.delay(800 - elapsed)
        if (_retryCount.value >= 3) {
            // The backoff doubles from 2 s at retry 3. Retry 4 waits 4 s, 5 waits 8 s and 6 waits
            // 16 s. At 7, 2 000 × 16 would be 32 s, so the cap of 30 s applies; since the count
            // stops at 10, the shift never goes past 7.
            val backoffMs = minOf(30_000L, 2_000L * (1 shl (_retryCount.value - 3)))
            // This message replaces the null that loadChannel set just before, so the user sees
            // the countdown during the wait.
            _errorMessage.value = "Reconnecting — server busy, retrying in ${backoffMs / 1000}s…"
            kotlinx.coroutines.delay(backoffMs)
        }
        // The timestamp is taken after both waits, so the next 800 ms gap is measured from when
        // this attempt actually starts.
        lastLoadMillis = System.currentTimeMillis()
    }

    fun loadChannel(channelId: Int) {
        // Cancelling here also stops an earlier load that is still waiting in awaitConnectionSlot,
        // so rapid channel changes end in only the latest id.
        channelLoadJob?.cancel()
        _errorMessage.value = null
        channelLoadJob = viewModelScope.launch {
            awaitConnectionSlot()
            try {
                PrileTiaLogger.info("Loading channel id=$channelId")
                var id = channelId
                // Id 0 means: resume the last channel, or pick a default one
                if (id == 0) {
                    // A saved id above 0 is trusted without checking that it still exists; a stale
                    // id ends in "Channel not found" below.
                    val savedId = appPreferences.lastChannelIdFlow.first()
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
                        if (isRestrictedBuild) {
                            // Launched in viewModelScope rather than inside this job, so the sync
                            // keeps running even if this load is cancelled. Its failures are
                            // ignored.
                            viewModelScope.launch {
                                try {
                                    syncRepository.fullSync(true)
                                } catch (e: Exception) { }
                            }
                        }
                        var attempts = 0
                        // In a restricted build this polls every 3 s and gives up after 31 empty
                        // results, about 90 s. Any other build shows the error after the first
                        // empty result.
                        while (true) {
                            val all = if (_channelList.value.isEmpty()) {
                                withContext(Dispatchers.IO) { channelRepository.getAllChannels() }
                            } else {
                                _channelList.value
                            }
                            if (all.isNotEmpty()) {
                                // Prefers a channel with this name, ignoring case, and otherwise
                                // takes the first one in the list.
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
                // The selected channel and URL are set even when the lookup returns null. A
                // missing channel therefore clears both, and next/previous then do nothing.
                val channel = withContext(Dispatchers.IO) { channelRepository.getChannelById(id) }
                _selectedChannel.value = channel
                _streamUrl.value = channel?.streamUrl
                if (channel == null) {
                    _errorMessage.value = "Channel not found"
                    return@launch
                }
                // Save last watched
                appPreferences.setLastChannelId(id)
                // Both writes run as separate coroutines in viewModelScope, so they do not hold up
                // this load and are not cancelled when a newer load replaces it.
                viewModelScope.launch {
                    appPreferences.setLastChannelName(channel.name)
                }
                viewModelScope.launch {
                    channelRepository.saveHistory(id, 0L, 0L, channel.name, channel.logo, channel.streamType.value)
                }
                // If channel list not yet loaded, fetch it so the remote D-pad has something to navigate.
                if (_channelList.value.isEmpty()) {
                    _channelList.value = withContext(Dispatchers.IO) { channelRepository.getAllChannels() }
                }
                // Pre-populate visible channels so NEXT/PREV always has correct list
                if (_visibleChannelIds.value.isEmpty()) {
                    // The navigation order is filled only once, while it is still empty. It uses
                    // the full list's order when there is one, and otherwise the ids sharing this
                    // channel's stream type; later list changes leave it as it is.
                    _visibleChannelIds.value = if (_channelList.value.isNotEmpty()) {
                        _channelList.value.map { it.id }
                    } else {
                        withContext(Dispatchers.IO) { channelRepository.getIdsByStreamType(channel.streamType) }
                    }
                }
                // The index is left unchanged when the channel is not in the list.
                val index = _channelList.value.indexOfFirst { it.id == channel.id }
                if (index >= 0) {
                    _selectedIndex.value = index
                }
                _controlsVisible.value = true
                // A finished load clears the failure run before the stream has played. The
                // player's STATE_READY clears it again.
                _retryCount.value = 0
                PrileTiaLogger.info("Stream URL: ${channel.streamUrl.take(50)}...")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // For example, the fourth straight failure sets the count to 4, so the next
                // attempt waits 4 s.
                _retryCount.value = (_retryCount.value + 1).coerceAtMost(10)
                _errorMessage.value = "Failed to load channel: ${e.message}"
                PrileTiaLogger.error("Channel load failed (${_retryCount.value}/10)", e)
            }
        }
    }
    /**
     * Stops at the end of the navigation order without wrapping, and does nothing if the current
     * channel is not in that order.
     */
    fun nextChannel() {
        val channelIds = _visibleChannelIds.value
        val current = _selectedChannel.value ?: return
        val idx = channelIds.indexOf(current.id)
        if (idx >= 0 && idx < channelIds.size - 1) {
            loadChannel(channelIds[idx + 1])
        }
    }

    /**
     * Stops at the first channel without wrapping; an id not in the order gives -1 and is ignored.
     */
    fun previousChannel() {
        val channelIds = _visibleChannelIds.value
        val current = _selectedChannel.value ?: return
        val idx = channelIds.indexOf(current.id)
        if (idx > 0) {
            loadChannel(channelIds[idx - 1])
        }
    }

    fun savePosition(channelId: Int, positionMs: Long, durationMs: Long) {
        viewModelScope.launch {
            channelRepository.updateHistoryPosition(channelId, positionMs, durationMs)
        }
    }

    /**
     * Indexes into the full channel list rather than the navigation order; an index out of range
     * is ignored.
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
            appPreferences.setSleepTimerMinutes(minutes)
        }
    }

    fun setVolumeBoost(level: Int) {
        viewModelScope.launch {
            appPreferences.setVolumeBoost(level)
        }
    }

    fun toggleControls() {
        _controlsVisible.value = !_controlsVisible.value
    }

    // The player the screen builds; play/pause goes to it and its state comes back here.
    private var player: Player? = null
    private val _isPlaying = MutableStateFlow(false)
    val isPlaying: StateFlow<Boolean> = _isPlaying.asStateFlow()
    private val _playerState = MutableStateFlow(Player.STATE_IDLE)
    val playerState: StateFlow<Int> = _playerState.asStateFlow()

    /**
     * Each call adds a new listener to the given player, and null only forgets the current one.
     */
    fun attachPlayer(exoPlayer: Player?) {
        player = exoPlayer
        exoPlayer?.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                _isPlaying.value = isPlaying
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                _playerState.value = playbackState
                // Playing again ends a run of failures and clears its error.
                if (playbackState == Player.STATE_READY) {
                    _retryCount.value = 0
                    _errorMessage.value = null
                }
            }

            // A stream that fails to play counts as a failed load: the error shows, and the stream
            // is prepared again after the same gap and backoff as a channel load.
            override fun onPlayerError(error: PlaybackException) {
                _retryCount.value = (_retryCount.value + 1).coerceAtMost(10)
                showError("Playback error: ${error.localizedMessage}")
                PrileTiaLogger.error("Playback failed (${_retryCount.value}/10)", error)
                // A player that has meanwhile been given another channel is already prepared, and
                // preparing it again does nothing.
                viewModelScope.launch {
                    awaitConnectionSlot()
                    // Reads the field when the wait ends, so it prepares whichever player is
                    // attached at that moment.
                    player?.prepare()
                }
            }
        })
    }

    fun togglePlayPause() {
        val p = player ?: return
        // Chooses by the player's live isPlaying instead of the mirrored flow, so a stale flow
        // value cannot send the wrong command.
        if (p.isPlaying) p.pause() else p.play()
    }

    /**
     * Keys reach the listener through MainActivity's key hook, key presses only (ACTION_DOWN), by
     * key code. Null detaches it.
     */
    fun setKeyListener(listener: ((Int) -> Boolean)?) {
        if (listener == null) {
            MainActivity.setKeyEventListener(null)
        } else {
            // Key-up and repeat-free filtering happen here: any event that is not ACTION_DOWN
            // yields false without calling the listener.
            MainActivity.setKeyEventListener { event -> event.action == KeyEvent.ACTION_DOWN && listener(event.keyCode) }
        }
    }
}
