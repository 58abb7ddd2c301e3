/*
 * Shows the watch history as a three-column grid of channel cards, driven by two state flows from
 * HistoryViewModel. Entering the screen triggers one load, the header button clears the history,
 * and the body picks between an error message, an empty-state notice and the grid, in that order
 * of priority. Tapping a card passes the channel id to the caller.
 */
package com.priletia.player.ui.features.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.priletia.player.R
import com.priletia.player.ui.components.common.EmptyState
import com.priletia.player.ui.components.tv.ChannelCard
import model.Channel

/**
 * view of the history
 */
@Composable
fun HistoryScreen(
    onItemClick: (Int) -> Unit,
    viewModel: HistoryViewModel = hiltViewModel()
) {
    // Both flows start as an empty list and null, so the empty state shows until the first load
    // posts its result.
    val channels by viewModel.channels.collectAsState()
    val error by viewModel.error.collectAsState()

    // Load history when screen opens
    LaunchedEffect(Unit) {
        // Keyed on Unit, the load runs once each time the screen enters composition, not on every
        // recomposition; loadHistory also clears any earlier error before querying.
        viewModel.loadHistory()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        // Header
        Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = stringResource(R.string.history_title),
            style = MaterialTheme.typography.headlineLarge,
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.weight(1f)
        )
            // If clearing fails the view model only logs it, so the old list stays on screen and
            // no error appears.
            TextButton(onClick = { viewModel.clearHistory() }) {
                Text(stringResource(R.string.history_clear))
            }
        }

        when {
            // An error takes priority over an empty list. A failing history query is turned into
            // an empty list inside the view model, so it lands in the empty state below rather
            // than this branch.
            error != null -> {
                EmptyState(
                    emoji = "\u26A0\uFE0F",
                    title = stringResource(R.string.error_title),
                    subtitle = error
                )
            }
            channels.isEmpty() -> {
                EmptyState(
                    emoji = "\uD83D\uDCCB",
                    title = stringResource(R.string.history_empty_title),
                    subtitle = stringResource(R.string.history_empty_subtitle)
                )
            }
            else -> {
                    // GridCells.Fixed(3) = 3 per fila
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxSize().padding(top = 8.dp)
                    ) {
                        // Keys in a lazy grid must be unique; loadHistory ensures this by dropping
                        // repeated channel ids and keeping the first of each.
                        items(
                            items = channels,
                            key = { it.id }
                        ) { channel: Channel ->
                            ChannelCard(
                                number = channel.number,
                                name = channel.name,
                                logoUrl = channel.logo,
                                subtitle = channel.category,
                                isFavorite = channel.isFavorite,
                                onClick = { onItemClick(channel.id) }
                            )
                        }
                    }
                }
            }

    }
}
