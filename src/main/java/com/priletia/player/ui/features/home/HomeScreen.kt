/*
 * Shows the home page of the app: a status card tied to HomeViewModel's uiState, then a
 * four-column grid of navigation tiles. Each recomposition reads the latest uiState. The sync
 * button calls viewModel.sync(), and the card reflects the result through isSyncing, progress,
 * message and the two playlist lists. The tiles hold no state of their own and only forward taps
 * to the callbacks the caller passes in.
 */
package com.priletia.player.ui.features.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayCircle
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.priletia.player.R

/**
 * Home: a card with the sync action, its progress and last message, the expired and expiring
 * playlists of the last sync, then the eight entries, each calling its own callback. welcomeText
 * (the hotel's welcome line) shows under the card title when set; hotelMode is taken from the
 * route and changes nothing here.
 */
@Composable
fun HomeScreen(
    hotelMode: Boolean,
    onLiveTvClick: () -> Unit,
    onMoviesClick: () -> Unit,
    onSeriesClick: () -> Unit,
    onFavoritesClick: () -> Unit,
    onHistoryClick: () -> Unit,
    onSearchClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onContinueWatchingClick: () -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
    welcomeText: String? = null
) {
    // The delegate reads the StateFlow's current value, so each new uiState emitted by the view
    // model recomposes the card below.
    val uiState by viewModel.uiState.collectAsState()
    // The list is rebuilt on every composition because stringResource must be read inside
    // composition. Its order is the grid order, left to right and then row by row. Each tile's two
    // colours are the start and end of the circle's linear gradient.
    val menuItems = listOf(
        HomeMenuItem(stringResource(R.string.home_live_tv), Icons.Filled.LiveTv, listOf(Color(0xFFE53935), Color(0xFFFF7043)), onLiveTvClick),
        HomeMenuItem(stringResource(R.string.home_movies), Icons.Filled.Movie, listOf(Color(0xFF8E24AA), Color(0xFFBA68C8)), onMoviesClick),
        HomeMenuItem(stringResource(R.string.home_series), Icons.Filled.VideoLibrary, listOf(Color(0xFF3949AB), Color(0xFF64B5F6)), onSeriesClick),
        HomeMenuItem(stringResource(R.string.home_favorites), Icons.Filled.Favorite, listOf(Color(0xFFD81B60), Color(0xFFF06292)), onFavoritesClick),
        HomeMenuItem(stringResource(R.string.home_history), Icons.Filled.History, listOf(Color(0xFF00897B), Color(0xFF4DB6AC)), onHistoryClick),
        HomeMenuItem(stringResource(R.string.home_search), Icons.Filled.Search, listOf(Color(0xFF1E88E5), Color(0xFF4FC3F7)), onSearchClick),
        HomeMenuItem(stringResource(R.string.home_settings), Icons.Filled.Settings, listOf(Color(0xFF546E7A), Color(0xFF90A4AE)), onSettingsClick),
        HomeMenuItem(stringResource(R.string.home_continue_watching), Icons.Filled.PlayCircle, listOf(Color(0xFFF4511E), Color(0xFFFFB74D)), onContinueWatchingClick)
    )

    // The outer padding applies to both the status card and the grid, so they line up on the same
    // edges.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(24.dp)
    ) {
        // The card has two parts: a header row with the title and sync action, and a status column
        // under it whose lines appear only when their data is present.
        Card(modifier = Modifier.fillMaxWidth()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's content description reuses the card title string shown next to it.
                Icon(
                    imageVector = Icons.Default.Home,
                    contentDescription = stringResource(R.string.home_card_title),
                    tint = MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.home_card_title),
                    style = MaterialTheme.typography.headlineMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.weight(1f)
                )
                // While isSyncing is true the button is disabled, so this button cannot start a
                // second sync until the view model clears the flag.
                Button(onClick = { viewModel.sync() }, enabled = !uiState.isSyncing) {
                    Text(stringResource(R.string.home_sync))
                }
            }
            // Lines appear in a fixed order: welcome text, sync progress, last message, expired
            // playlists, then one line per expiring playlist.
            Column(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                // Both null and whitespace-only text hide the line, so no empty row is reserved.
                if (!welcomeText.isNullOrBlank()) {
                    Text(welcomeText, style = MaterialTheme.typography.bodyLarge)
                }
                if (uiState.isSyncing) {
                    // Copied to a local value so the progress lambda and the message below use the
                    // same snapshot.
                    val progress = uiState.progress
                    // Without a known total the bar runs indeterminate.
                    if (progress.total > 0) {
                        // The fraction is computed in Float because integer division would give 0
                        // until the sync completes. For example, current 3 of total 12 gives 0.25,
                        // a quarter-filled bar.
                        LinearProgressIndicator(
                            progress = { progress.current.toFloat() / progress.total },
                            modifier = Modifier.fillMaxWidth()
                        )
                    } else {
                        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                    }
                    // The progress message is shown in both determinate and indeterminate mode.
                    Text(progress.message, style = MaterialTheme.typography.bodySmall)
                }
                // The last message does not depend on isSyncing, so it stays visible after the
                // sync ends until the view model sets it to null.
                uiState.message?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
                // All expired playlists share one error-coloured line. joinToString's default ", "
                // separator turns names A and B into "A, B", which is inserted into the string
                // resource.
                if (uiState.expiredPlaylists.isNotEmpty()) {
                    Text(
                        stringResource(R.string.home_expired_playlists, uiState.expiredPlaylists.joinToString { it.name }),
                        color = MaterialTheme.colorScheme.error
                    )
                }
                // When daysUntilExpiry() returns null, the line shows 0 days.
                uiState.expiringPlaylists.forEach { playlist ->
                    Text(
                        stringResource(R.string.home_expiring_playlist, playlist.name, playlist.daysUntilExpiry() ?: 0),
                        color = MaterialTheme.colorScheme.tertiary
                    )
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // Fixed(4) keeps four columns at any width, so the eight tiles form two rows of four.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            // No key is given, so tiles are identified by their position in menuItems.
            items(menuItems) { item ->
                Card(onClick = item.onClick) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The icon has a null content description because the Text under it
                        // already names the tile.
                        Box(
                            modifier = Modifier
                                .size(56.dp)
                                .background(Brush.linearGradient(item.tintGradient), CircleShape),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(item.icon, contentDescription = null, tint = Color.White)
                        }
                        Spacer(Modifier.height(8.dp))
                        Text(item.label, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
        }
    }
}
