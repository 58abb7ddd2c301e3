/*
 * Plays the current channel stream full screen with an ExoPlayer set up for short buffers,
 * controlled mainly by remote keys. The view model supplies visible channels, the stream URL and a
 * saved volume. The AndroidView factory builds the player once, and the update block swaps the
 * media item whenever the URL differs from the one loaded. Keys arrive through a static listener
 * on MainActivity, set while keyboardEnabled is true and cleared on dispose; they adjust volume,
 * step channels, move focus in a bottom channel strip and collect digits. Player callbacks drive
 * the buffering spinner and error flags, and the player is released when the screen leaves
 * composition.
 */
package com.priletia.player.ui.features.player

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.view.KeyEvent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.PlayerView
import com.priletia.player.MainActivity
import com.priletia.player.core.PrileTiaLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * startPositionMs is used once, for the first stream. onSecretCode fires on the four-zero digit
 * sequence, and modifier applies to the root box.
 */
@Composable
fun RoverProPlayer(
    onMenuClick: (() -> Unit)? = null,
    initialChannelId: String = "",
    viewModel: PlayerViewModel,
    onBackToHome: () -> Unit = {},
    onSecretCode: () -> Unit = {},
    startPositionMs: Long = 0L,
    modifier: Modifier = Modifier
) {
    // Keeps the latest callback for the BackHandler, so a new onBackToHome is used without
    // registering the handler again.
    val currentOnBack by rememberUpdatedState(onBackToHome)

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Nullable: key handling falls back to 50 for the current volume and 100 for the maximum when
    // it is absent.
    val audioManager = remember {
        context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    // Set by the factory and released in the dispose block; the resume effect is keyed on it.
    var exoPlayer by remember { mutableStateOf<ExoPlayer?>(null) }
    var playerView by remember { mutableStateOf<PlayerView?>(null) }
    var isBuffering by remember { mutableStateOf(false) }
    var hasError by remember { mutableStateOf(false) }
    var showStatus by remember { mutableStateOf(false) }
    var trackSelector by remember { mutableStateOf<DefaultTrackSelector?>(null) }

    // Example: 10 of a 15-step maximum gives 66.6, truncated to 66. With no audio manager the
    // start value is 50.
    var currentVolume by remember {
        mutableIntStateOf(
            audioManager?.let { am ->
                val current = am.getStreamVolume(AudioManager.STREAM_MUSIC)
                val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
                (current.toFloat() / max.toFloat() * 100f).toInt()
            } ?: 50
        )
    }
    var showVolumeHUD by remember { mutableStateOf(false) }
    var showControls by remember { mutableStateOf(true) }
    var showChannelList by remember { mutableStateOf(false) }
    // Index of the focused tile in the channel strip, moved by the D-pad while the strip is open.
    var tapCount by remember { mutableIntStateOf(0) }
    var keyboardEnabled by remember { mutableStateOf(true) }
    var digitInput by remember { mutableStateOf("") }
    var lastDigitTime by remember { mutableStateOf(0L) }
    var showTrackDialog by remember { mutableStateOf(false) }

    val visibleChannels by viewModel.visibleChannelsState.collectAsState()
    val streamUrl by viewModel.streamUrlState.collectAsState()
    // A percentage applied to the player volume only when the player is created.
    val savedVolume by viewModel.volumeState.collectAsState()

    // Back closes the channel list first, then leaves the player
    BackHandler {
        if (showChannelList) {
            showChannelList = false
        } else {
            currentOnBack()
        }
    }

    // Releasing on dispose frees the player; nulling the state turns later exoPlayer?. calls into
    // no-ops.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer?.release()
            exoPlayer = null
        }
    }

    // Resume the first stream from the given position once it and a player exist; channels
    // switched to afterwards start at their default start.
    var resumeDone by remember { mutableStateOf(false) }
    // Keyed on both values, so it runs when the later of the two arrives. Example: startPositionMs
    // 45000 seeks to 0:45 the first time both exist; 0 never seeks.
    DisposableEffect(streamUrl, exoPlayer) {
        if (!resumeDone && streamUrl != null && exoPlayer != null && startPositionMs > 0L) {
            exoPlayer?.seekTo(startPositionMs)
            // The flag makes the seek happen once, so later URL changes keep their default start.
            resumeDone = true
        }
        onDispose { }
    }

    // Re-registers the global key listener whenever keyboardEnabled changes, and clears it when it
    // turns off or the screen goes away.
    DisposableEffect(keyboardEnabled) {
        if (keyboardEnabled) {
            MainActivity.setKeyEventListener { event: KeyEvent ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_VOLUME_UP -> {
                            audioManager?.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_RAISE, 0
                            )
                            // Integer math: 8 of 15 gives 800 / 15 = 53.
                            currentVolume = (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                                ?: 50) * 100 / (audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.coerceAtLeast(1) ?: 100)
                            showVolumeHUD = true
                            // Each volume press starts its own timer that hides the HUD 1500 ms
                            // later.
                            scope.launch { delay(1500); showVolumeHUD = false }
                        }
                        KeyEvent.KEYCODE_VOLUME_DOWN -> {
                            audioManager?.adjustStreamVolume(
                                AudioManager.STREAM_MUSIC,
                                AudioManager.ADJUST_LOWER, 0
                            )
                            currentVolume = (audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)
                                ?: 50) * 100 / (audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)?.coerceAtLeast(1) ?: 100)
                            showVolumeHUD = true
                            scope.launch { delay(1500); showVolumeHUD = false }
                        }
                        KeyEvent.KEYCODE_DPAD_UP -> {
                            if (showChannelList) {
                                val channels = viewModel.visibleChannelsState.value
                                // Wraps around: with 5 channels, up from 0 goes to 4 and down from
                                // 4 goes to 0. An empty list gives -1 or 0, which the Enter
                                // branch's range check rejects.
                                tapCount = if (tapCount > 0) tapCount - 1 else channels.size - 1
                            } else {
                                // With the strip closed, up and down switch channels directly.
                                viewModel.playPrevious()
                            }
                        }
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            if (showChannelList) {
                                val channels = viewModel.visibleChannelsState.value
                                tapCount = if (tapCount < channels.size - 1) tapCount + 1 else 0
                            } else {
                                viewModel.playNext()
                            }
                        }
                        // The first press opens the strip; the next selects the focused channel
                        // and closes it.
                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                            if (showChannelList) {
                                val channels = viewModel.visibleChannelsState.value
                                // Guards an empty or shrunken list; an out-of-range index leaves
                                // the strip open.
                                if (tapCount in 0 until channels.size) {
                                    viewModel.selectChannel(tapCount)
                                    showChannelList = false
                                }
                            } else {
                                showChannelList = true
                                showControls = false
                            }
                        }
                        // Channel and page keys both step channels whether or not the strip is
                        // open.
                        KeyEvent.KEYCODE_CHANNEL_UP -> viewModel.playNext()
                        KeyEvent.KEYCODE_CHANNEL_DOWN -> viewModel.playPrevious()
                        KeyEvent.KEYCODE_PAGE_UP -> viewModel.playNext()
                        KeyEvent.KEYCODE_PAGE_DOWN -> viewModel.playPrevious()
                        // Digits typed on the remote; "0000" triggers the secret action
                        KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3,
                        KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_7,
                        KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_9 -> {
                            val digit = (event.keyCode - KeyEvent.KEYCODE_0).toString()
                            val newInput = (digitInput + digit).takeLast(4)
                            // Only the last four digits are kept, so this fires whenever the four
                            // zeros are the latest digits typed.
                            if (newInput == "0000") {
                                // The buffer is emptied after the code fires, so four more zeros
                                // are needed to fire again.
                                digitInput = ""
                                onSecretCode()
                            } else {
                                digitInput = newInput
                                // Keeps the last four digits together with the time of the latest
                                // one.
                                lastDigitTime = System.currentTimeMillis()
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        onDispose {
            MainActivity.setKeyEventListener(null)
        }
    }

    Box(
        modifier = modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.Center
    ) {
        AndroidView(
            factory = { ctx ->
                val selector = DefaultTrackSelector(ctx)
                trackSelector = selector
                val httpFactory = DefaultHttpDataSource.Factory()
                    .setUserAgent("Mozilla/5.0 (Linux; Android 14) AppleWebKit/537.36")
                    .setConnectTimeoutMs(15000)
                    .setReadTimeoutMs(15000)
                    .setAllowCrossProtocolRedirects(true)
                // Short buffers for quick live channel switching
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(2000, 10000, 1000, 2000)
                    .setPrioritizeTimeOverSizeThresholds(true)
                    .build()
                val player = ExoPlayer.Builder(ctx)
                    .setTrackSelector(selector)
                    .setMediaSourceFactory(DefaultMediaSourceFactory(httpFactory))
                    .setLoadControl(loadControl)
                    .build()
                player.addListener(object : Player.Listener {
                    // The spinner follows the buffering state exactly; reaching READY also clears
                    // any earlier error and status.
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        isBuffering = playbackState == Player.STATE_BUFFERING
                        if (playbackState == Player.STATE_READY) {
                            hasError = false
                            showStatus = false
                        }
                    }

                    // Errors only raise flags here; this callback does not retry.
                    override fun onPlayerError(error: PlaybackException) {
                        hasError = true
                        showStatus = true
                    }
                })
                if (streamUrl != null) {
                    val item = MediaItem.Builder().setUri(Uri.parse(streamUrl)).build()
                    player.setMediaItem(item)
                    player.prepare()
                    player.playWhenReady = true
                }
                player.volume = (savedVolume / 100f).coerceIn(0f, 1f)
                exoPlayer = player
                PlayerView(ctx).apply {
                    // Controller off and focus disabled, so the view neither draws its own
                    // controls nor takes focus from the remote key handling.
                    this.player = exoPlayer
                    useController = false
                    resizeMode = 0
                    isFocusable = false
                    isFocusableInTouchMode = false
                    playerView = this
                }
            },
            update = { _ ->
                val url = streamUrl
                val player = exoPlayer
                if (url != null && player != null) {
                    val currentUri = player.currentMediaItem?.localConfiguration?.uri?.toString()
                    if (currentUri != url) {
                        // Only the first 50 characters of the new URL are logged.
                        PrileTiaLogger.log("Switching stream from $currentUri to ${url.take(50)}...")
                        player.stop()
                        player.clearMediaItems()
                        val item = MediaItem.Builder().setUri(Uri.parse(url)).build()
                        player.setMediaItem(item)
                        player.prepare()
                        player.playWhenReady = true
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )

        if (isBuffering) {
            // Drawn centred over the video while the player is buffering.
            CircularProgressIndicator(color = Color.White)
        }

        if (showVolumeHUD) {
            Surface(color = Color(0xEE1A1A1A), shape = RoundedCornerShape(8.dp), modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    // A muted icon appears at exactly 0%.
                    Text(text = if (currentVolume == 0) "🔇" else "🔊", fontSize = 18.sp)
                    Text(text = "${currentVolume}%", color = Color(0xFF4FC3F7), fontWeight = FontWeight.Bold, fontSize = 15.sp)
                }
            }
        }

        if (showChannelList) {
            // The strip shows every visible channel; the focused tile gets a red border and text,
            // and titles are cut to 20 characters.
            LazyRow(contentPadding = PaddingValues(horizontal = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth().padding(bottom = 12.dp)) {
                itemsIndexed(visibleChannels) { index, ch ->
                    val isActive = index == tapCount
                    val borderColor = if (isActive) Color(0xFFFF1744) else Color.Gray
                    Box(modifier = Modifier.width(96.dp).border(1.dp, borderColor, RoundedCornerShape(8.dp)).background(Color(0xFF282828), RoundedCornerShape(8.dp)), contentAlignment = Alignment.Center) {
                        Text(ch.title.take(20), color = if (isActive) Color(0xFFFF1744) else Color(0xFFE0E0E0), fontSize = 10.sp, fontWeight = FontWeight.Bold, maxLines = 2, textAlign = androidx.compose.ui.text.style.TextAlign.Center, modifier = Modifier.padding(vertical = 8.dp, horizontal = 4.dp))
                    }
                }
            }
        }

        if (showTrackDialog) {
            // The chosen index goes to viewModel.selectTrack, and the dialog closes.
            TrackSelectionDialog(
                onDismiss = { showTrackDialog = false },
                onTrackSelected = { index ->
                    viewModel.selectTrack(index)
                    showTrackDialog = false
                }
            )
        }
    }
}
