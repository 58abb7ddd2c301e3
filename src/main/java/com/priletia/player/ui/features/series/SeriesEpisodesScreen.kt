/*
 * Shows the episodes of one series from SeriesEpisodesViewModel. The screen collects four state
 * flows and asks the view model to load the given series id. It renders a header, a horizontally
 * scrolling row of season chips, and then one of three bodies: a spinner, an empty message or a
 * three-column episode grid. Season chips only pass the tapped season to selectSeason. The screen
 * does no filtering of its own and draws filteredEpisodes and selectedSeason as the view model
 * emits them, and each grid card hands its Channel to onEpisodeClick.
 */
package com.priletia.player.ui.features.series

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import com.priletia.player.ui.components.tv.ChannelCard
import model.Channel

/**
 * The episodes of one series: a chip per season (the first selected), then the chosen season's
 * episodes by number. Choosing an episode calls onEpisodeClick with it.
 */
@Composable
fun SeriesEpisodesScreen(
    seriesId: String,
    seriesName: String,
    onBack: () -> Unit,
    onEpisodeClick: (Channel) -> Unit,
    viewModel: SeriesEpisodesViewModel = hiltViewModel()
) {
    // collectAsState subscribes while the screen is in composition and recomposes on each new
    // value, so these four reads keep the UI in step with the view model.
    val episodes by viewModel.filteredEpisodes.collectAsState()
    val seasons by viewModel.seasons.collectAsState()
    val selectedSeason by viewModel.selectedSeason.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    // Keyed on seriesId, so loadEpisodes runs when the screen first composes and runs again, with
    // the earlier run cancelled, only when seriesId changes. Plain recompositions do not reload.
    LaunchedEffect(seriesId) {
        viewModel.loadEpisodes(seriesId)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                // The back icon is tinted white whatever the theme, and its content description
                // comes from the browse_back string.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.browse_back), tint = Color.White)
            }
            Text(
                text = seriesName,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        Row(
            modifier = Modifier
                .horizontalScroll(rememberScrollState())
                .padding(vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            seasons.forEach { season ->
                FilterChip(
                    selected = season == selectedSeason,
                    onClick = { viewModel.selectSeason(season) },
                    label = { Text(stringResource(R.string.season_number, season)) }
                )
            }
        }
        when {
            // isLoading is tested first, so the spinner replaces the grid even when episodes
            // already holds items. The empty message appears only once loading has finished.
            isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            episodes.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.no_episodes), color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            else -> LazyVerticalGrid(columns = GridCells.Fixed(3), modifier = Modifier.fillMaxSize()) {
                // key = id keeps each card's state tied to its episode when the list changes, and
                // ids in one list must be unique because the lazy grid rejects a repeated key. A
                // null seasonNumber gives no subtitle, while 2 shows the season_number text filled
                // with 2.
                items(episodes, key = { it.id }) { episode ->
                    ChannelCard(
                        number = episode.episodeNumber,
                        name = episode.name,
                        logoUrl = episode.logo,
                        subtitle = episode.seasonNumber?.let { stringResource(R.string.season_number, it) },
                        isFavorite = episode.isFavorite,
                        onClick = { onEpisodeClick(episode) }
                    )
                }
            }
        }
    }
}
