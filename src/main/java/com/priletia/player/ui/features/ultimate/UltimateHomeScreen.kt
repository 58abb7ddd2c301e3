package com.priletia.player.ui.features.ultimate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.priletia.player.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay

private val PanelColor = Color(0xFF101018)
private val BackgroundColor = Color(0xFF05050A)
private val AccentColor = Color(0xFFE91E63)

/**
 * Live channels on the left; the selected one plays in the preview, with its EPG now and next,
 * the clock, weather and network info above. Choosing a channel opens the full player.
 */
@Composable
fun UltimateHomeScreen(
    onChannelClick: (Int) -> Unit,
    onMenuClick: () -> Unit,
    viewModel: UltimateHomeViewModel = hiltViewModel()
) {
    val channels by viewModel.channels.collectAsState()
    val selectedIndex = viewModel.selectedIndex.collectAsState()
    val streamUrl by viewModel.streamUrl.collectAsState()
    val selectedChannel by viewModel.selectedChannel.collectAsState()
    val weather by viewModel.weather.collectAsState()
    val wifi by viewModel.wifi.collectAsState()
    val sync by viewModel.sync.collectAsState()
    val clock by viewModel.clockText.collectAsState()
    val searchQuery by viewModel.searchQuery.collectAsState()
    val searchResults by viewModel.searchResults.collectAsState()
    val searching by viewModel.searching.collectAsState()
    val epgCurrent by viewModel.epgCurrent.collectAsState()
    val epgUpcoming by viewModel.epgUpcoming.collectAsState()

    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val focusRequester = remember { FocusRequester() }
    val listState = rememberLazyListState()
    val player = remember { mutableStateOf<ExoPlayer?>(null) }

    // One preview player for the screen's lifetime; an error stops it until the next channel.
    DisposableEffect(Unit) {
        val exoPlayer = ExoPlayer.Builder(context).build()
        exoPlayer.addListener(PlaybackErrorListener(exoPlayer))
        exoPlayer.playWhenReady = true
        player.value = exoPlayer
        PlayerDisposable(player)
    }
    // The preview pauses while the screen is in the background.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> player.value?.pause()
                Lifecycle.Event.ON_RESUME -> player.value?.play()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        LifecycleObserverDisposable(lifecycleOwner, observer)
    }
    LaunchedEffect(streamUrl, player.value) {
        val exoPlayer = player.value ?: return@LaunchedEffect
        val url = streamUrl ?: return@LaunchedEffect
        exoPlayer.setMediaItem(MediaItem.fromUri(url))
        exoPlayer.prepare()
    }
    // Focus starts on the selected channel once the list is there.
    LaunchedEffect(channels.isNotEmpty()) {
        if (channels.isNotEmpty()) {
            listState.scrollToItem(selectedIndex.value)
            runCatching { focusRequester.requestFocus() }
        }
    }
    LaunchedEffect(sync.message) {
        if (sync.message != null) {
            delay(5000)
            viewModel.dismissSyncMessage()
        }
    }

    // A click opens the full player on the channel that owns the stream.
    val onSelected: (String?) -> Unit = { url ->
        channels.firstOrNull { it.streamUrl == url }?.let { onChannelClick(it.id) }
    }

    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(BackgroundColor)
    ) {
        Column(
            modifier = Modifier
                .width(320.dp)
                .fillMaxHeight()
                .background(PanelColor)
                .padding(12.dp)
        ) {
            Text(stringResource(R.string.ultimate_title), color = Color.White.copy(alpha = 0.5f))
            Spacer(Modifier.height(8.dp))
            OutlinedTextField(
                value = searchQuery,
                onValueChange = { viewModel.onSearchQueryChanged(it) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.ultimate_search_hint), color = Color.White.copy(alpha = 0.5f)) },
                singleLine = true,
                trailingIcon = {
                    if (searchQuery.isNotEmpty()) {
                        IconButton(onClick = { viewModel.clearSearch() }) {
                            Icon(Icons.Default.Clear, "Clear", tint = Color.White.copy(alpha = 0.7f))
                        }
                    }
                }
            )
            Spacer(Modifier.height(8.dp))
            if (searching) {
                // Search results: choosing one selects it in the list and ends the search.
                val rowContent = ItemRowContent(searchResults) { channel ->
                    val index = channels.indexOfFirst { it.id == channel.id }
                    if (index >= 0) viewModel.onChannelSelected(index)
                    viewModel.clearSearch()
                }
                LazyColumn(modifier = Modifier.fillMaxSize()) {
                    items(searchResults.size) { index -> rowContent(this, index) }
                }
            } else if (channels.isEmpty()) {
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = AccentColor)
                }
            } else {
                val itemContent = HotelListItemContent(channels, focusRequester, viewModel, onSelected, selectedIndex)
                LazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
                    items(channels.size) { index -> itemContent(this, index) }
                }
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .padding(16.dp)
        ) {
            // Top bar: clock, weather, network, sync and the menu.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(clock, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.width(24.dp))
                if (weather.isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), color = AccentColor, strokeWidth = 2.dp)
                } else {
                    Text(
                        listOf(weather.temperature, weather.condition, weather.city).filter { it.isNotBlank() }.joinToString("  "),
                        color = Color.White.copy(alpha = 0.85f),
                        fontSize = 14.sp
                    )
                }
                Spacer(Modifier.weight(1f))
                Text(
                    listOf(wifi.connectionType, wifi.ssid, wifi.ipAddress).filter { it.isNotBlank() }.joinToString("  "),
                    color = Color.White.copy(alpha = 0.6f),
                    fontSize = 12.sp
                )
                IconButton(onClick = { viewModel.syncChannels() }, enabled = !sync.isSyncing) {
                    if (sync.isSyncing) {
                        CircularProgressIndicator(modifier = Modifier.size(18.dp), color = AccentColor, strokeWidth = 2.dp)
                    } else {
                        Icon(Icons.Default.Refresh, stringResource(R.string.ultimate_sync), tint = Color.White)
                    }
                }
                IconButton(onClick = onMenuClick) {
                    Icon(Icons.Default.Menu, stringResource(R.string.ultimate_menu), tint = Color.White)
                }
            }
            sync.message?.let { message ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(message, color = Color.White, fontSize = 13.sp)
                    TextButton(onClick = { viewModel.dismissSyncMessage() }) { Text(stringResource(R.string.ultimate_dismiss)) }
                }
            }
            Spacer(Modifier.height(12.dp))

            // Preview of the selected channel.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(16f / 9f)
                    .background(Color.Black, RoundedCornerShape(8.dp))
            ) {
                AndroidView(
                    factory = { PlayerView(it).apply { useController = false } },
                    update = { it.player = player.value },
                    modifier = Modifier.fillMaxSize()
                )
            }
            Spacer(Modifier.height(12.dp))
            Text(
                selectedChannel?.let { it.nameAr ?: it.name } ?: "",
                color = AccentColor,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(8.dp))
            // EPG now and next for the selected channel.
            Text(
                stringResource(R.string.ultimate_epg_now, epgCurrent?.let { "${formatEpgTime(it.startTime)} ${it.title}" } ?: stringResource(R.string.ultimate_no_epg)),
                color = Color.White,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Text(
                stringResource(R.string.ultimate_epg_next, epgUpcoming?.firstOrNull()?.let { "${formatEpgTime(it.startTime)} ${it.title}" } ?: stringResource(R.string.ultimate_no_epg)),
                color = Color.White.copy(alpha = 0.7f),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(Modifier.height(4.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(stringResource(R.string.ultimate_channel_count, channels.size), color = Color.White.copy(alpha = 0.5f), fontSize = 12.sp)
            }
        }
    }
}

// EPG times are epoch milliseconds.
private fun formatEpgTime(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(millis))
