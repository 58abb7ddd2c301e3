/*
 * Shows a back header and then one of three states: a spinner while loading, an empty message, or
 * a three-column grid of cards. Items and loading come from the view model as state flows
 * collected into Compose state, so each new value recomposes the screen. Loading is started when
 * the screen enters composition. Each card shows its saved position as the subtitle and, when the
 * item has a known duration, a progress bar beneath it.
 */
package com.priletia.player.ui.features.continuewatching

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.priletia.player.R
import com.priletia.player.ui.features.player.formatDurationMs
import com.priletia.player.ui.components.common.EmptyState
import com.priletia.player.ui.components.tv.ChannelCard

/**
 * What was being watched, with how far it got. Choosing an item calls onPlay with its channel id
 * and saved position.
 */
@Composable
fun ContinueWatchingScreen(
    onBack: () -> Unit,
    onPlay: (Int, Long) -> Unit,
    viewModel: ContinueWatchingViewModel = hiltViewModel()
) {
    // collectAsState starts from the flow's current value, so the first frame shows whatever the
    // view model already holds before loadContinueWatching runs.
    val items by viewModel.items.collectAsState()
    val loading by viewModel.loading.collectAsState()

    // Keyed on Unit, the load runs once each time the screen enters composition, not on every
    // recomposition. Leaving the screen and coming back runs it again.
    LaunchedEffect(Unit) {
        viewModel.loadContinueWatching()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.browse_back), tint = Color.White)
            }
            Text(
                text = stringResource(R.string.continue_watching_title),
                style = MaterialTheme.typography.headlineLarge,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        when {
            // loading is checked first, so during a reload any list already held stays hidden
            // behind the spinner.
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            items.isEmpty() -> EmptyState(
                emoji = "\u23EF\uFE0F",
                title = stringResource(R.string.continue_watching_empty)
            )
            else -> LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize().padding(top = 8.dp)) {
                // Items are keyed by channelId, so each channel may appear only once. A duplicate
                // key makes the lazy grid throw.
                items(items, key = { it.channelId }) { item ->
                    Column {
                        // With isFavorite false and no toggle callback, ChannelCard shows no star
                        // on these cards.
                        ChannelCard(
                            number = null,
                            name = item.channelName,
                            logoUrl = item.channelLogo,
                            subtitle = stringResource(R.string.continue_watching_position, formatDurationMs(item.lastPositionMs)),
                            isFavorite = false,
                            onClick = { onPlay(item.channelId, item.lastPositionMs) }
                        )
                        // A live stream has no duration, so only the position shows.
                        if (item.durationMs > 0) {
                            // The progress lambda is read at draw time. For example, 1800000 ms
                            // watched of a 3600000 ms item gives 0.5, a half-filled bar. A
                            // position past the duration is clamped to 1.
                            LinearProgressIndicator(
                                progress = { (item.lastPositionMs.toFloat() / item.durationMs).coerceIn(0f, 1f) },
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
