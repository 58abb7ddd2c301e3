/*
 * Plays one channel full screen and layers every overlay the player needs on top of the video. The
 * view model supplies the stream URL, error, retry count, channel list and stored settings as
 * flows. An ExoPlayer built inside an AndroidView plays the URL and is shared with the view model
 * through attachPlayer. Remembered state flags drive the overlays, which are drawn in one Box in
 * order, so later children sit on top: status text, auto-hiding controls, dialogs, ticker, logo,
 * volume overlay, kiosk exit dialog and channel list. Remote keys come through a listener set on
 * the view model, and coroutine effects run the load timeout, sleep countdown, position polling
 * and control auto-hide.
 */
package com.priletia.player.ui.features.player

import android.app.PictureInPictureParams
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.FastForward
import androidx.compose.material.icons.filled.FastRewind
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.priletia.player.R
import com.priletia.player.core.PlatformChecker
import com.priletia.player.core.PrileTiaLogger
import com.priletia.player.receiver.KioskDeviceAdminReceiver
import com.priletia.player.ui.components.common.SequentialTickerBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * channelIndex keys the channel load and is compared with the selected channel's id to decide
 * whether initialResume (milliseconds) applies. onExit runs on the Escape key, and onBack feeds
 * both the on-screen back button and the BackHandler.
 */
@Composable
fun PlayerScreen(
    channelIndex: Int,
    initialResume: Long = 0L,
    onBack: () -> Unit,
    onExit: () -> Unit = {},
    viewModel: PlayerViewModel = hiltViewModel()
) {
    // A null URL means the channel has not been resolved yet; the video view exists only while
    // this is non-null.
    val streamUrl by viewModel.streamUrl.collectAsState()
    val errorMessage by viewModel.errorMessage.collectAsState()
    val isPlaying by viewModel.isPlaying.collectAsState()
    viewModel.playerState.collectAsState()
    // Read together with errorMessage: three or more retries switch the error text to the
    // auto-retrying variant.
    val retryCount by viewModel.retryCount.collectAsState()
    // Settings flows start from these initial values, so the first frames render with the ticker
    // and custom logo off, boost 100 and auto-play off until the stored values arrive.
    val tickerEnabled by viewModel.tickerEnabled.collectAsState(initial = false)
    val tickerTextLtr by viewModel.tickerTextLtr.collectAsState(initial = null)
    val tickerTextRtl by viewModel.tickerTextRtl.collectAsState(initial = null)
    // Speed, colours and logo size arrive as strings and are parsed further down, each with its
    // own fallback.
    val tickerSpeed by viewModel.tickerSpeed.collectAsState(initial = "100")
    val tickerTextColor by viewModel.tickerTextColor.collectAsState(initial = "#FFFFFF")
    val tickerBackgroundColor by viewModel.tickerBackgroundColor.collectAsState(initial = "#000000")
    viewModel.tickerDirection.collectAsState(initial = "auto")
    val sleepTimerMinutes by viewModel.sleepTimerMinutes.collectAsState(initial = 0)
    viewModel.playerViewOption.collectAsState(initial = false)
    // Percentage that becomes the player volume as boost / 100, clamped to 0..1, so any value
    // above 100 plays at full volume (150 gives 1.5, clamped to 1.0).
    val volumeBoost by viewModel.volumeBoost.collectAsState(initial = 100)
    val autoPlayNext by viewModel.autoPlayNext.collectAsState(initial = false)
    val logoEnabled by viewModel.logoEnabled.collectAsState(initial = false)
    val logoUrl by viewModel.logoUrl.collectAsState(initial = null)
    val logoPosition by viewModel.logoPosition.collectAsState(initial = "top_right")
    val logoSize by viewModel.logoSize.collectAsState(initial = "80")

    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Null when the context is not a ComponentActivity; the PiP button is then not shown and the
    // kiosk exit skips stopLockTask.
    val activity = LocalContext.current as? ComponentActivity

    // Package-name comparisons choose per-build behaviour: the load timeout length, whether the
    // back button and touch controls are drawn, and whether remote channel switching is on.
    val isRosePlayer = context.packageName == "com.priletia.player"
    val isHotel = context.packageName == "com.priletia.player.hotel"
    val isUltimateMobile = context.packageName == "com.priletia.player.mobile"
    val isUltimateTV = context.packageName == "com.priletia.player.ultimate"
    val isWarifTV = context.packageName == "com.warif.player"
    val isTV = PlatformChecker.isTelevision(context)
    // Builds with remote-control channel switching (number entry and channel list)
    val channelListEnabled = isHotel || isUltimateTV || isWarifTV || isTV

    // The effect is keyed on Unit, so it collects for as long as the screen stays composed and
    // copies every emission into local state.
    var playerViewOptionEnabled by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        viewModel.playerViewOption.collect { playerViewOptionEnabled = it }
    }

    // Set only when no URL and no error have arrived within the wait below; it selects the
    // timed-out message.
    var loadTimedOut by remember { mutableStateOf(false) }
    // Keyed on both values, so any change cancels the wait and starts over, and clearing the flag
    // first hides a stale timeout as soon as either value arrives.
    LaunchedEffect(streamUrl, errorMessage) {
        loadTimedOut = false
        if (streamUrl != null || errorMessage != null) {
            return@LaunchedEffect
        }
        // Example: a build where isHotel and isRosePlayer are both false waits 20000 ms; either of
        // those builds waits 90000 ms.
        delay(if (!isHotel && !isRosePlayer) 20000L else 90000L)
        // The values are read again after the wait, so the flag is raised only if both are still
        // null at that moment.
        if (streamUrl == null && errorMessage == null) {
            loadTimedOut = true
        }
    }

    // Owned by this composable: created in the AndroidView factory, passed to the view model and
    // released in the dispose block.
    var player by remember { mutableStateOf<ExoPlayer?>(null) }
    var playerView by remember { mutableStateOf<PlayerView?>(null) }
    // Pairs of (track index within its video group, label). They are rebuilt on each tracks change
    // and listed in the quality dialog.
    var qualityOptions by remember { mutableStateOf(emptyList<Pair<Int, String>>()) }
    // Either "Auto" or a "WxH" string; the quality dialog bolds the entry whose text matches it.
    var selectedQuality by remember { mutableStateOf("Auto") }
    var currentPosition by remember { mutableStateOf(0L) }
    var currentDuration by remember { mutableStateOf(0L) }
    var controlsVisible by remember { mutableStateOf(true) }
    // Time of the last control interaction; the auto-hide loop compares it with the clock.
    var lastInteractionMs by remember { mutableStateOf(System.currentTimeMillis()) }
    // Minutes still to run on the sleep timer, shown in the controls while above zero.
    var sleepMinutesLeft by remember { mutableStateOf(0) }
    var showSleepDialog by remember { mutableStateOf(false) }
    var showAudioDialog by remember { mutableStateOf(false) }
    var showSubtitleDialog by remember { mutableStateOf(false) }
    var showVolumeBoostDialog by remember { mutableStateOf(false) }
    var showQualityDialog by remember { mutableStateOf(false) }
    // Digits typed on the remote that have not been committed yet, with the time of the latest one
    // in lastDigitMs.
    var digitBuffer by remember { mutableStateOf("") }
    var lastDigitMs by remember { mutableStateOf(0L) }
    // Counts quick taps on the default watermark; five of them open the kiosk exit dialog.
    var logoTapCount by remember { mutableIntStateOf(0) }
    var lastLogoTapMs by remember { mutableStateOf(0L) }
    var showExitDialog by remember { mutableStateOf(false) }
    // Focused row of the channel list, moved by the D-pad while the list is open.
    var channelListIndex by remember { mutableIntStateOf(0) }
    var playerListener by remember { mutableStateOf<Player.Listener?>(null) }
    var showChannelList by remember { mutableStateOf(false) }
    var volumeOverlayVisible by remember { mutableStateOf(false) }
    // Stream volume as 0..100 for the overlay, recomputed after every volume key.
    var volumePercent by remember { mutableIntStateOf(50) }

    // May be null; every use below falls back to 50 for the current volume and 100 for the
    // maximum.
    val audioManager = remember {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }
    // Callback read by the BackHandler when the channel list is closed.
    var currentOnBack by remember { mutableStateOf(onBack) }

    // Every control tap calls this: the controls become visible and the five-second hide window
    // restarts from now.
    fun showControls() {
        controlsVisible = true
        lastInteractionMs = System.currentTimeMillis()
    }

    LaunchedEffect(Unit) {
        currentOnBack = onBack
    }

    LaunchedEffect(Unit) {
        // Integer arithmetic: 7 of a 15-step maximum gives 700 / 15 = 46. With no audio manager it
        // gives 50 * 100 / 100 = 50, and coerceAtLeast(1) keeps a zero maximum from dividing by
        // zero.
        volumePercent = (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 50) * 100 /
            (audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 100).coerceAtLeast(1)
    }

    LaunchedEffect(channelIndex) {
        // Runs on the first composition and again whenever channelIndex changes, so a new channel
        // index also brings the controls back.
        PrileTiaLogger.info("PlayerScreen: loading channel $channelIndex, resume from $initialResume")
        viewModel.loadChannel(channelIndex)
        showControls()
    }

    // Sleep timer: counts down once per minute and pauses playback when it reaches zero
    LaunchedEffect(sleepTimerMinutes) {
        // Zero or a negative value turns the timer off and clears the displayed count.
        if (sleepTimerMinutes <= 0) {
            sleepMinutesLeft = 0
            return@LaunchedEffect
        }
        // The countdown restarts from the full value whenever the setting changes, because the
        // effect is keyed on it. Example: 30 pauses playback 30 minutes after it was set.
        sleepMinutesLeft = sleepTimerMinutes
        while (sleepMinutesLeft > 0) {
            delay(60000L)
            sleepMinutesLeft -= 1
            if (sleepMinutesLeft == 0) {
                // Playback is paused and the stored timer is reset to 0 at the same moment the
                // count reaches zero.
                player?.pause()
                viewModel.setSleepTimer(0)
            }
        }
    }

    // Restarted whenever the player instance changes and cancelled when it becomes null or the
    // screen leaves composition.
    LaunchedEffect(player) {
        if (player == null) {
            return@LaunchedEffect
        }
        while (true) {
            currentPosition = player?.currentPosition ?: 0L
            // ExoPlayer reports an unset, negative duration when it is unknown, as for live
            // streams; the seek row below needs a positive duration, so it stays hidden then.
            currentDuration = player?.duration ?: 0L
            delay(250L)
        }
    }

    // Hides the controls after five seconds without interaction
    LaunchedEffect(Unit) {
        while (true) {
            // Checked every 500 ms, so the controls disappear between 5.0 and 5.5 s after the last
            // interaction.
            delay(500L)
            if (controlsVisible && System.currentTimeMillis() - lastInteractionMs > 5000L) {
                controlsVisible = false
            }
        }
    }

    DisposableEffect(Unit) {
        onDispose {
            // Releasing on dispose frees the decoder when the screen leaves composition. Nulling
            // the state afterwards turns the remaining player?. calls into no-ops.
            // The playing channel's position is saved first, while the player can still report it.
            val playing = viewModel.selectedChannelState.value
            if (playing != null) player?.let { viewModel.savePosition(playing.id, it.currentPosition, it.duration) }
            viewModel.attachPlayer(null)
            player?.release()
            player = null
        }
    }

    // Numeric channel entry: commits the typed number two seconds after the last digit
    LaunchedEffect(digitBuffer, lastDigitMs) {
        // Clearing the buffer re-keys this effect; the empty case ends it without doing anything.
        if (digitBuffer.isEmpty()) {
            return@LaunchedEffect
        }
        // Each new digit changes the keys and restarts the wait, so the two seconds count from the
        // latest digit; the time check below is a second guard for the same rule.
        delay(2000L)
        if (System.currentTimeMillis() - lastDigitMs >= 2000L) {
            // Example: digits 1 and 2 make "12", which selects index 11 if there are at least 12
            // channels. "0" gives index -1 and out-of-range numbers are dropped, but the buffer is
            // cleared either way.
            val number = digitBuffer.toIntOrNull()
            if (number != null && channelListEnabled) {
                val index = number - 1
                if (index >= 0 && index < viewModel.channels.value.size) {
                    viewModel.selectChannel(index)
                }
            }
            digitBuffer = ""
        }
    }

    // Reloads the existing player when the channel, URL or resume position changes. Nothing
    // happens until both a player and a URL exist, and the factory below loads the first URL by
    // itself.
    DisposableEffect(channelIndex, streamUrl, initialResume) {
        val exoPlayer = player
        val url = streamUrl
        if (exoPlayer != null && url != null) {
            exoPlayer.setMediaItem(MediaItem.fromUri(url))
            exoPlayer.prepare()
            // Only a positive resume position seeks, and only on the channel the player was opened
            // with; 0, or any later channel, starts at the default start.
            if (initialResume > 0L && viewModel.selectedChannelState.value?.id == channelIndex) {
                exoPlayer.seekTo(initialResume)
            }
            // The new item starts playing as soon as it is ready.
            exoPlayer.playWhenReady = true
        }
        onDispose { }
    }

    if (channelListEnabled) {
        // Registered only on builds with the channel list; on other builds back falls through to
        // the default handling. A first press closes an open list, and a second press leaves the
        // screen.
        BackHandler {
            if (showChannelList) {
                showChannelList = false
            } else {
                currentOnBack()
            }
        }
    }

    // Remote-control keys: volume overlay, numeric channel entry and channel list navigation
    DisposableEffect(channelListEnabled) {
        // The handler's Boolean result reports whether the key was consumed, and false lets it
        // pass on. Branches are tested in order, so volume keys are handled on every build before
        // any channel-list check.
        viewModel.setKeyListener { keyCode ->
            when {
                keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    // Flags 0 change the stream volume without showing the system volume panel,
                    // because this screen draws its own overlay.
                    audioManager?.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER,
                        0
                    )
                    volumePercent = (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 50) * 100 /
                        (audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 100).coerceAtLeast(1)
                    volumeOverlayVisible = true
                    // Each press starts its own two-second timer to hide the overlay again.
                    scope.launch {
                        delay(2000L)
                        volumeOverlayVisible = false
                    }
                    true
                }
                channelListEnabled && keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 -> {
                    // KEYCODE_0 to KEYCODE_9 are consecutive, so subtracting gives the digit:
                    // KEYCODE_7 minus KEYCODE_0 is 7. The buffer has no length limit.
                    digitBuffer += (keyCode - KeyEvent.KEYCODE_0).toString()
                    lastDigitMs = System.currentTimeMillis()
                    true
                }
                // The menu key opens the channel list and hides the controls, so the two do not
                // overlap.
                channelListEnabled && keyCode == KeyEvent.KEYCODE_MENU -> {
                    showChannelList = true
                    controlsVisible = false
                    true
                }
                channelListEnabled && showChannelList && keyCode == KeyEvent.KEYCODE_DPAD_UP -> {
                    // Focus stops at the first and last rows; it does not wrap around.
                    if (channelListIndex > 0) channelListIndex--
                    true
                }
                channelListEnabled && showChannelList && keyCode == KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (channelListIndex < viewModel.channels.value.lastIndex) channelListIndex++
                    true
                }
                channelListEnabled && showChannelList &&
                    (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) -> {
                    // Plays the focused row and closes the list.
                    viewModel.selectChannel(channelListIndex)
                    showChannelList = false
                    true
                }
                keyCode == KeyEvent.KEYCODE_ESCAPE -> {
                    // Escape calls onExit on every build, list open or not.
                    onExit()
                    true
                }
                else -> false
            }
        }
        // Clearing the listener keeps the view model from calling into this composition after it
        // is gone.
        onDispose { viewModel.setKeyListener(null) }
    }

    // Children are drawn in declaration order, so the dialogs, logo, volume overlay, kiosk dialog
    // and channel list declared later all cover the video and the controls.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The video view exists only while a URL is present; when the URL returns after being
        // null, the factory runs again.
        if (streamUrl != null) {
            AndroidView(
                factory = { ctx ->
                    // The view is built again when the stream URL comes back after being null; the
                    // player built for the view before is released first.
                    player?.release()
                    val exoPlayer = ExoPlayer.Builder(ctx).build()
                    exoPlayer.volume = (volumeBoost / 100f).coerceIn(0f, 1f)
                    val listener = object : Player.Listener {
                        // A stream that ends moves on to the next channel when auto-play is on.
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            // autoPlayNext is a state delegate, so the listener reads its current
                            // value when the stream ends, not the value at creation.
                            if (playbackState == Player.STATE_ENDED && autoPlayNext) viewModel.nextChannel()
                        }

                        override fun onTracksChanged(tracks: Tracks) {
                            // One entry per track in every video group. Example: a 1920x1080 track
                            // at 5000000 bps becomes "1920x1080 (5000 kbps)". An unknown bitrate
                            // is -1, which shows as 0 kbps.
                            qualityOptions = tracks.groups
                                .filter { it.type == C.TRACK_TYPE_VIDEO }
                                .flatMap { group ->
                                    (0 until group.length).map { index ->
                                        val format = group.getTrackFormat(index)
                                        index to "${format.width}x${format.height} (${format.bitrate / 1000} kbps)"
                                    }
                                }
                        }
                    }
                    exoPlayer.addListener(listener)
                    playerListener = listener
                    streamUrl?.let { url ->
                        exoPlayer.setMediaItem(MediaItem.fromUri(url))
                        exoPlayer.prepare()
                        exoPlayer.playWhenReady = true
                    }
                    player = exoPlayer
                    viewModel.attachPlayer(exoPlayer)
                    PlayerView(ctx).apply {
                        this.player = exoPlayer
                        // Hides the built-in media controls; playback is controlled through the
                        // Compose overlay instead.
                        useController = false
                    }.also { playerView = it }
                },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    view.player = player
                }
            )
        }
        // Errors show over a stream that failed to play, too, while it is being retried.
        if (errorMessage != null && retryCount >= 3) {
            // Three or more retries: the message is shown with a second line saying the stream is
            // being retried automatically.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = errorMessage ?: "",
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = "Server busy \u2014 auto-retrying\u2026",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        } else if (errorMessage != null) {
            // Fewer than three retries: only the error message is shown.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = errorMessage ?: stringResource(R.string.player_error_generic),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else if (loadTimedOut) {
            // Reached only when there is no error; the timeout flag is raised only while both URL
            // and error are null.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = "Channel loading timed out \u2014 try another channel",
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        } else if (streamUrl == null) {
            // Still waiting for the URL. Once it is present and nothing has failed, nothing is
            // drawn over the video.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(
                    text = stringResource(R.string.player_loading),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyLarge
                )
            }
        }

        // Invisible tap layer that brings the controls back
        if (!controlsVisible && !isUltimateTV && !isWarifTV) {
            // A full-screen tap target without ripple that exists only while the controls are
            // hidden. On builds where isUltimateTV or isWarifTV is set there are no touch
            // controls, so no tap layer is drawn either.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { showControls() }
            )
        }

        if (!isUltimateTV && !isWarifTV) {
            // The controls fade in and out with controlsVisible; taps anywhere on their box
            // restart the hide timer.
            AnimatedVisibility(visible = controlsVisible, enter = fadeIn(), exit = fadeOut()) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { showControls() }
                ) {
                    // A build label drawn faintly at the top end, filled into a string resource
                    // template.
                    Text(
                        text = stringResource(
                            R.string.player_version_info,
                            "8.6.1-ostora",
                            "2026-11-16 14:02 (GMT+3)"
                        ),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(horizontal = 16.dp, vertical = 56.dp),
                        color = Color.White.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Shown only while a sleep countdown is running.
                    if (sleepMinutesLeft > 0) {
                        Text(
                            text = stringResource(R.string.player_sleep_timer_remaining, sleepMinutesLeft),
                            modifier = Modifier
                                .align(Alignment.TopCenter)
                                .padding(top = 56.dp),
                            color = Color.White.copy(alpha = 0.8f),
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // Echoes pending digits inside the controls layer, so this copy is visible
                    // only while the controls are.
                    if (channelListEnabled && digitBuffer.isNotEmpty()) {
                        Text(
                            text = digitBuffer,
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(start = 16.dp, top = 56.dp),
                            color = Color.White,
                            style = MaterialTheme.typography.headlineMedium
                        )
                    }
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(bottom = 32.dp)
                            .background(Color.Black.copy(alpha = 0.6f))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The seek row needs a positive duration; unknown or live durations leave
                        // only the transport buttons.
                        if (currentDuration > 0L) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = 4.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = formatDurationMs(currentPosition),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall
                                )
                                // Example: position 30000 of a 120000 ms duration gives 0.25; the
                                // fraction is clamped so a position past the end never overflows
                                // the slider.
                                val progress = if (currentDuration > 0L) {
                                    (currentPosition.toFloat() / currentDuration).coerceIn(0f, 1f)
                                } else {
                                    0f
                                }
                                // Every drag step seeks at once: fraction 0.5 of 120000 seeks to
                                // 60000 ms, and the 250 ms poll then moves the thumb to the new
                                // position.
                                Slider(
                                    value = progress,
                                    onValueChange = { fraction ->
                                        showControls()
                                        player?.seekTo((fraction * currentDuration).toLong())
                                    },
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(horizontal = 8.dp),
                                    colors = SliderDefaults.colors(
                                        thumbColor = Color.White,
                                        activeTrackColor = Color.White,
                                        inactiveTrackColor = Color.White.copy(alpha = 0.3f)
                                    )
                                )
                                Text(
                                    text = formatDurationMs(currentDuration),
                                    color = Color.White,
                                    style = MaterialTheme.typography.labelSmall
                                )
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Channel stepping goes through the view model, which changes the
                            // stream URL that the reload effect plays.
                            IconButton(onClick = {
                                showControls()
                                viewModel.previousChannel()
                            }) {
                                Icon(Icons.Filled.SkipPrevious, contentDescription = "Previous", tint = Color.White)
                            }
                            // Seeks 10000 ms back from the position read at tap time; forward does
                            // the same with +10000.
                            IconButton(onClick = {
                                showControls()
                                player?.seekTo((player?.currentPosition ?: 0L) - 10000)
                            }) {
                                Icon(Icons.Filled.FastRewind, contentDescription = "Rewind", tint = Color.White)
                            }
                            // Play and pause are delegated to the view model; the icon follows its
                            // isPlaying flow, not the local player.
                            IconButton(
                                onClick = {
                                    showControls()
                                    viewModel.togglePlayPause()
                                },
                                modifier = Modifier.size(48.dp)
                            ) {
                                // Shows Pause while playing and Play otherwise, so the button
                                // always offers the opposite action.
                                Icon(
                                    if (isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                                    contentDescription = if (isPlaying) "Pause" else "Play",
                                    tint = Color.White
                                )
                            }
                            IconButton(onClick = {
                                showControls()
                                player?.seekTo((player?.currentPosition ?: 0L) + 10000)
                            }) {
                                Icon(Icons.Filled.FastForward, contentDescription = "Forward", tint = Color.White)
                            }
                            IconButton(onClick = {
                                showControls()
                                viewModel.nextChannel()
                            }) {
                                Icon(Icons.Filled.SkipNext, contentDescription = "Next", tint = Color.White)
                            }
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Each button flips its dialog flag; the dialogs themselves are drawn
                            // further down in the root Box.
                            TextButton(onClick = { showSleepDialog = !showSleepDialog }) {
                                Text("Sleep", color = Color.White)
                            }
                            TextButton(onClick = { showAudioDialog = !showAudioDialog }) {
                                Text("Audio", color = Color.White)
                            }
                            TextButton(onClick = { showSubtitleDialog = !showSubtitleDialog }) {
                                Text("Subtitles", color = Color.White)
                            }
                            TextButton(onClick = { showVolumeBoostDialog = !showVolumeBoostDialog }) {
                                // The label shows the stored boost, not the value being edited in
                                // the dialog.
                                Text("Volume $volumeBoost%", color = Color.White)
                            }
                            TextButton(onClick = { showQualityDialog = !showQualityDialog }) {
                                // Shows "Auto" or the resolution chosen in the quality dialog.
                                Text(selectedQuality, color = Color.White)
                            }
                            // Picture-in-picture needs API 26 and an activity; if either is
                            // missing, no button is shown.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val pipActivity = activity
                                if (pipActivity != null) {
                                    TextButton(onClick = {
                                        try {
                                            pipActivity.enterPictureInPictureMode(
                                                PictureInPictureParams.Builder().build()
                                            )
                                        } catch (e: Exception) {
                                            // Picture-in-picture is optional; failures are ignored
                                        }
                                    }) {
                                        Text("PiP", color = Color.White)
                                    }
                                }
                            }
                            // Opens the list and hides the controls, as the menu key does.
                            if (channelListEnabled) {
                                TextButton(onClick = {
                                    showChannelList = true
                                    controlsVisible = false
                                }) {
                                    Text("Channels", color = Color.White)
                                }
                            }
                        }
                    }
                }
            }
        }

        // No on-screen back button when isHotel is true.
        // Drawn after the video and the controls, so it stays visible and can be tapped.
        if (!isHotel) {
            // Calls onBack directly; the BackHandler above is not involved.
            IconButton(
                onClick = onBack,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(16.dp)
                    .systemBarsPadding()
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
        }

        if (showSleepDialog) {
            // Positional arguments: the current minutes, a dismiss callback, and a confirm
            // callback that stores the chosen minutes and closes the dialog.
            SleepTimerDialog(
                sleepTimerMinutes,
                { showSleepDialog = false },
                { minutes ->
                    viewModel.setSleepTimer(minutes)
                    showSleepDialog = false
                }
            )
        }

        if (showQualityDialog) {
            AlertDialog(
                onDismissRequest = { showQualityDialog = false },
                confirmButton = {
                    TextButton(onClick = { showQualityDialog = false }) {
                        Text("Close")
                    }
                },
                title = { Text("Quality") },
                text = {
                    Column {
                        // "Auto" clears every track override, including audio and subtitle choices
                        // made in the other dialogs, and becomes bold when selected.
                        Text(
                            text = "Auto",
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    showQualityDialog = false
                                    // The label changes only when a player exists; without one,
                                    // the dialog just closes.
                                    player?.let { exoPlayer ->
                                        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                                            .buildUpon()
                                            .clearOverrides()
                                            .build()
                                        selectedQuality = "Auto"
                                    }
                                }
                                .padding(horizontal = 8.dp, vertical = 12.dp),
                            fontWeight = if (selectedQuality == "Auto") FontWeight.Bold else FontWeight.Normal
                        )
                        qualityOptions.forEach { (_, label) ->
                            val resolution = label.substringBefore(" ")
                            Text(
                                text = label,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        showQualityDialog = false
                                        // Only the first video group of the current tracks is
                                        // searched, and the first track with a matching WxH wins.
                                        // Two tracks with the same resolution but different
                                        // bitrates therefore resolve to the earlier one.
                                        player?.let { exoPlayer ->
                                            val group = exoPlayer.currentTracks.groups
                                                .firstOrNull { it.type == C.TRACK_TYPE_VIDEO }
                                            if (group != null) {
                                                val trackIndex = (0 until group.length).indexOfFirst { index ->
                                                    val format = group.getTrackFormat(index)
                                                    "${format.width}x${format.height}" == resolution
                                                }
                                                // No match leaves the selection and the label
                                                // unchanged.
                                                if (trackIndex >= 0) {
                                                    // Pins playback to that single track until Auto
                                                    // clears the override.
                                                    val override = TrackSelectionOverride(
                                                        group.mediaTrackGroup,
                                                        listOf(trackIndex)
                                                    )
                                                    exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                                                        .buildUpon()
                                                        .setOverrideForType(override)
                                                        .build()
                                                    selectedQuality = resolution
                                                }
                                            }
                                        }
                                    }
                                    .padding(horizontal = 8.dp, vertical = 12.dp),
                                fontWeight = if (selectedQuality == resolution) FontWeight.Bold else FontWeight.Normal
                            )
                        }
                    }
                }
            )
        }

        if (showVolumeBoostDialog) {
            // Remembered only while the dialog is shown, so each opening starts from the stored
            // boost and Cancel discards the edit.
            var boostValue by remember { mutableStateOf(volumeBoost.toFloat()) }
            AlertDialog(
                onDismissRequest = { showVolumeBoostDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showVolumeBoostDialog = false
                        viewModel.setVolumeBoost(boostValue.toInt())
                        player?.volume = (boostValue / 100.0f).coerceIn(0.0f, 1.0f)
                    }) {
                        Text("Apply")
                    }
                },
                dismissButton = {
                    TextButton(onClick = { showVolumeBoostDialog = false }) {
                        Text("Cancel")
                    }
                },
                title = { Text("Volume boost") },
                text = {
                    Column {
                        Text(
                            text = "${boostValue.toInt()}%",
                            modifier = Modifier.fillMaxWidth(),
                            textAlign = TextAlign.Center
                        )
                        // Fourteen steps across 50..200 give 16 stops spaced 10 apart: 50, 60 and
                        // so on up to 200.
                        Slider(
                            value = boostValue,
                            onValueChange = { boostValue = it },
                            valueRange = 50f..200f,
                            steps = 14
                        )
                    }
                }
            )
        }

        // Track lists are read from the player when the dialog composes; with no player they are
        // empty.
        if (showAudioDialog) {
            AlertDialog(
                onDismissRequest = { showAudioDialog = false },
                confirmButton = {
                    TextButton(onClick = { showAudioDialog = false }) {
                        Text("Close")
                    }
                },
                title = { Text("Audio track") },
                text = {
                    val audioGroups = player?.currentTracks?.groups
                        ?.filter { it.type == C.TRACK_TYPE_AUDIO }
                        ?: emptyList()
                    if (audioGroups.isEmpty()) {
                        Text(stringResource(R.string.player_no_audio_tracks))
                    } else {
                        Column {
                            audioGroups.forEach { group ->
                                for (trackIndex in 0 until group.length) {
                                    val format = group.getTrackFormat(trackIndex)
                                    // Language plus id, falling back to the index, such as "en
                                    // (1)"; without a language it shows "Track n", counting from
                                    // 1.
                                    val label = format.language?.let { "$it (${format.id ?: trackIndex})" }
                                        ?: "Track ${trackIndex + 1}"
                                    Text(
                                        text = label,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                // The override replaces any earlier audio override,
                                                // because it is set per track type. The dialog
                                                // closes even when there is no player.
                                                player?.let { exoPlayer ->
                                                    val override = TrackSelectionOverride(
                                                        group.mediaTrackGroup,
                                                        listOf(trackIndex)
                                                    )
                                                    exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                                                        .buildUpon()
                                                        .setOverrideForType(override)
                                                        .build()
                                                }
                                                showAudioDialog = false
                                            }
                                            .padding(horizontal = 8.dp, vertical = 12.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }

        if (showSubtitleDialog) {
            AlertDialog(
                onDismissRequest = { showSubtitleDialog = false },
                confirmButton = {
                    TextButton(onClick = { showSubtitleDialog = false }) {
                        Text("Close")
                    }
                },
                title = { Text("Subtitles") },
                text = {
                    val textGroups = player?.currentTracks?.groups
                        ?.filter { it.type == C.TRACK_TYPE_TEXT }
                        ?: emptyList()
                    if (textGroups.isEmpty()) {
                        // Shown when the player lists no text tracks at all.
                        Text(stringResource(R.string.player_no_subtitles))
                    } else {
                        Column {
                            Text(
                                text = stringResource(R.string.player_subtitles_off),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clickable {
                                        // Clears only text-track overrides and leaves text
                                        // selection to the player's default parameters; audio and
                                        // quality choices stay.
                                        player?.let { exoPlayer ->
                                            exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                                                .buildUpon()
                                                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                                                .build()
                                        }
                                        showSubtitleDialog = false
                                    }
                                    .padding(horizontal = 8.dp, vertical = 12.dp)
                            )
                            textGroups.forEach { group ->
                                for (trackIndex in 0 until group.length) {
                                    val format = group.getTrackFormat(trackIndex)
                                    // Priority: language with label, id or index; then the label
                                    // alone; then "Subtitle n", counting from 1.
                                    val label = format.language?.let {
                                        "$it (${format.label ?: format.id ?: trackIndex})"
                                    } ?: format.label ?: "Subtitle ${trackIndex + 1}"
                                    Text(
                                        text = label,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .clickable {
                                                player?.let { exoPlayer ->
                                                    val override = TrackSelectionOverride(
                                                        group.mediaTrackGroup,
                                                        listOf(trackIndex)
                                                    )
                                                    // Selecting a subtitle track replaces any earlier
                                                    // text override.
                                                    exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters
                                                        .buildUpon()
                                                        .setOverrideForType(override)
                                                        .build()
                                                }
                                                showSubtitleDialog = false
                                            }
                                            .padding(horizontal = 8.dp, vertical = 12.dp)
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }

        if (tickerEnabled) {
            // Blank texts count as absent; with both absent no ticker is drawn, even when the
            // ticker is enabled.
            val ltrText = tickerTextLtr?.takeIf { it.isNotBlank() }
            val rtlText = tickerTextRtl?.takeIf { it.isNotBlank() }
            if (ltrText != null || rtlText != null) {
                val textColor = try {
                    // parseColor throws on malformed strings, so bad colour settings fall back to
                    // white text and a black background.
                    Color(android.graphics.Color.parseColor(tickerTextColor ?: "#FFFFFF"))
                } catch (e: Exception) {
                    Color.White
                }
                val backgroundColor = try {
                    Color(android.graphics.Color.parseColor(tickerBackgroundColor ?: "#000000"))
                } catch (e: Exception) {
                    Color.Black
                }
                // A non-numeric speed such as "" falls back to 100.
                val speed = tickerSpeed.toIntOrNull() ?: 100
                // Left-to-right text comes first, then right-to-left, each tagged with its
                // direction string.
                val items = buildList {
                    if (ltrText != null) add(ltrText to "ltr")
                    if (rtlText != null) add(rtlText to "rtl")
                }
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .background(backgroundColor.copy(alpha = 0.7f))
                        .padding(horizontal = 8.dp, vertical = 2.dp)
                ) {
                    // The ticker also receives the app logo painter along with the texts, speed
                    // and colour.
                    SequentialTickerBar(items, speed, textColor, painterResource(R.drawable.app_logo))
                }
            }
        }

        // The state delegate is copied into a local so the null-or-blank check applies to one read
        // value.
        val logo = logoUrl
        if (logoEnabled && !logo.isNullOrBlank()) {
            // A non-numeric size falls back to 80 dp.
            val logoDp = (logoSize.toIntOrNull() ?: 80).dp
            // Unknown position strings fall back to the bottom end.
            val logoAlignment = when (logoPosition) {
                "bottom_right" -> Alignment.BottomEnd
                "center" -> Alignment.Center
                "top_left" -> Alignment.TopStart
                "bottom_left" -> Alignment.BottomStart
                "top_right" -> Alignment.TopEnd
                else -> Alignment.BottomEnd
            }
            // Drawn at 80% opacity and scaled to fit the square size.
            AsyncImage(
                model = ImageRequest.Builder(context).data(logoUrl).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier
                    .align(logoAlignment)
                    .padding(12.dp)
                    .size(logoDp)
                    .alpha(0.8f),
                contentScale = ContentScale.Fit
            )
        } else {
            // Default watermark; repeated taps open the kiosk exit dialog
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 12.dp)
                    .offset(y = (-12).dp)
                    .size(60.dp)
                    .alpha(0.85f)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // A gap of more than two seconds restarts the count. Example: taps at 0,
                        // 1.5, 3.0, 4.5 and 6.0 s reach five and open the dialog. The watermark
                        // appears only when no custom logo is shown, so this is the only route to
                        // the dialog.
                        val now = System.currentTimeMillis()
                        if (now - lastLogoTapMs > 2000L) {
                            logoTapCount = 0
                        }
                        lastLogoTapMs = now
                        logoTapCount++
                        if (logoTapCount >= 5) {
                            logoTapCount = 0
                            showExitDialog = true
                        }
                    },
                contentScale = ContentScale.Fit
            )
        }

        // Shown after each volume key and hidden again by the key handler's timer.
        if (volumeOverlayVisible) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(bottom = 48.dp)
                    .padding(horizontal = 40.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
                        .padding(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = "Volume",
                        color = Color.White.copy(alpha = 0.7f),
                        fontSize = 12.sp
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    // Display only: changes from the user are ignored, and the value follows
                    // volumePercent.
                    Slider(
                        value = volumePercent.toFloat(),
                        onValueChange = { },
                        modifier = Modifier.fillMaxWidth(),
                        valueRange = 0f..100f,
                        colors = SliderDefaults.colors(
                            thumbColor = Color(0xFFE91E63),
                            activeTrackColor = Color(0xFFE91E63),
                            inactiveTrackColor = Color.White.copy(alpha = 0.3f)
                        )
                    )
                    Spacer(modifier = Modifier.height(2.dp))
                    Text(
                        text = "$volumePercent%",
                        color = Color.White,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        if (showExitDialog) {
            // PIN and verified flag are remembered only while the dialog is composed and reset on
            // every way out.
            var pin by remember { mutableStateOf("") }
            var pinVerified by remember { mutableStateOf(false) }
            // Two stages: the PIN is verified first, then the buttons change to "Exit kiosk" and
            // "Remove admin".
            AlertDialog(
                onDismissRequest = {
                    pinVerified = false
                    showExitDialog = false
                    pin = ""
                },
                confirmButton = {
                    if (!pinVerified) {
                        TextButton(onClick = {
                            scope.launch {
                                // The check runs in the screen's coroutine scope; a wrong PIN
                                // empties the field and keeps the dialog open.
                                if (viewModel.verifyKioskPin(pin)) {
                                    pinVerified = true
                                } else {
                                    pin = ""
                                }
                            }
                        }) {
                            Text("OK")
                        }
                    } else {
                        TextButton(onClick = {
                            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                            val admin = ComponentName(context, KioskDeviceAdminReceiver::class.java)
                            if (dpm.isDeviceOwnerApp(context.packageName)) {
                                // An empty list allows no package into lock task mode; only a
                                // device owner may set it, so the call is skipped otherwise.
                                dpm.setLockTaskPackages(admin, arrayOf())
                            }
                            activity?.stopLockTask()
                            showExitDialog = false
                            pin = ""
                            pinVerified = false
                            Toast.makeText(context, context.getString(R.string.player_kiosk_exit), Toast.LENGTH_LONG).show()
                        }) {
                            Text("Exit kiosk")
                        }
                    }
                },
                dismissButton = {
                    if (!pinVerified) {
                        TextButton(onClick = {
                            showExitDialog = false
                            pin = ""
                        }) {
                            Text("Cancel")
                        }
                    } else {
                        // Does everything "Exit kiosk" does, then also removes the device admin on
                        // API 26 and later.
                        TextButton(onClick = {
                            val dpm = context.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                            val admin = ComponentName(context, KioskDeviceAdminReceiver::class.java)
                            if (dpm.isDeviceOwnerApp(context.packageName)) {
                                dpm.setLockTaskPackages(admin, arrayOf())
                            }
                            activity?.stopLockTask()
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                dpm.removeActiveAdmin(admin)
                            }
                            showExitDialog = false
                            pin = ""
                            pinVerified = false
                            // Opens the app's system settings page so it can be uninstalled
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.data = Uri.parse("package:" + context.packageName)
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(intent)
                        }) {
                            Text("Remove admin")
                        }
                    }
                },
                title = { Text("Exit kiosk mode") },
                text = {
                    if (!pinVerified) {
                        Column {
                            Text(stringResource(R.string.player_kiosk_pin_prompt))
                            Spacer(modifier = Modifier.height(12.dp))
                            OutlinedTextField(
                                value = pin,
                                onValueChange = {
                                    if (it.length <= 6) {
                                        pin = it
                                    }
                                },
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text("PIN") },
                                visualTransformation = PasswordVisualTransformation(),
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                                singleLine = true
                            )
                        }
                    } else {
                        // After a correct PIN, this text replaces the field until the dialog is
                        // dismissed or an action runs.
                        Text(stringResource(R.string.player_kiosk_unlocked))
                    }
                }
            )
        }

        // This echo sits outside the controls layer, so typed digits also show while the controls
        // are hidden.
        if (channelListEnabled && digitBuffer.isNotEmpty()) {
            Text(
                text = digitBuffer,
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 56.dp),
                color = Color.White,
                style = MaterialTheme.typography.headlineMedium
            )
        }

        if (channelListEnabled && showChannelList) {
            // While the list is open, this handler closes it on back.
            BackHandler { showChannelList = false }
            // Collected only while the list is shown.
            val channels by viewModel.channels.collectAsState()
            val playingIndex by viewModel.playingIndex.collectAsState()
            // Taps outside the rows close the list; rows have their own click handlers.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { showChannelList = false }
            ) {
                if (channels.isEmpty()) {
                    // Empty list: the error, if any, otherwise a loading message.
                    Text(
                        text = errorMessage ?: "Loading channels...",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(32.dp),
                        color = Color.White.copy(alpha = 0.5f)
                    )
                } else {
                    val scrollState = rememberScrollState()
                    // Keeps the focused row in view; the height of a plain row, in pixels as the
                    // scroll is, is taken from the rows themselves
                    var rowHeightPx by remember { mutableIntStateOf(0) }
                    LaunchedEffect(channelListIndex, rowHeightPx) {
                        // Focus index 10 scrolls to ten rows' height.
                        scrollState.animateScrollTo(channelListIndex * rowHeightPx)
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(0.25f)
                            .align(Alignment.CenterStart)
                            .verticalScroll(scrollState)
                    ) {
                        channels.forEachIndexed { index, channel ->
                            val isFocused = index == channelListIndex
                            // The playing channel is highlighted separately from the focused one.
                            val isCurrent = index == playingIndex
                            // The display name is used when present, otherwise the plain name.
                            val name = channel.displayName ?: channel.name
                            Text(
                                text = "${index + 1}. $name",
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onSizeChanged { if (!isFocused && !isCurrent) rowHeightPx = it.height }
                                    .clickable {
                                        // Tapping a row plays it and closes the list, as Enter
                                        // does on the focused row.
                                        viewModel.selectChannel(index)
                                        showChannelList = false
                                    }
                                    .background(
                                        if (isFocused) Color.White.copy(alpha = 0.25f)
                                        else if (isCurrent) Color.White.copy(alpha = 0.15f)
                                        else Color.Transparent
                                    )
                                    .padding(horizontal = 20.dp, vertical = 14.dp),
                                color = if (!isFocused && !isCurrent) Color.White.copy(alpha = 0.75f) else Color.White,
                                fontSize = if (!isFocused && !isCurrent) 16.sp else 18.sp,
                                fontWeight = if (!isFocused && !isCurrent) FontWeight.Normal else FontWeight.Bold
                            )
                        }
                    }
                }
            }
        }
    }
}
