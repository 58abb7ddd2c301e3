/*
 * Shows the detail page for one movie or series, driven by MediaInfoViewModel. The screen asks the
 * view model to load the item, then draws from three flows: info for the item itself, items for
 * its episodes, and loading for the spinner. The layout depends on whether info is present.
 * Favourite toggles go to the view model, and the star changes only when info emits again.
 */
package com.priletia.player.ui.features.mediainfo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.priletia.player.R

/**
 * Details of one movie or series: cover, name, year, rating, genre, description, Play and the
 * favourite star; for a series, its episodes below. Play calls onPlayChannel with the item's id,
 * an episode calls onPlayEpisode with the episode's id.
 */
@Composable
fun MediaInfoScreen(
    channelId: Int,
    isSeries: Boolean,
    onBack: () -> Unit,
    onPlayChannel: (Int) -> Unit,
    onPlayEpisode: (Int) -> Unit,
    viewModel: MediaInfoViewModel = hiltViewModel()
) {
    // Each of the three flows is collected separately, so a change in any one of them recomposes
    // the screen.
    val info by viewModel.info.collectAsState()
    val items by viewModel.items.collectAsState()
    val loading by viewModel.loading.collectAsState()

    // Keyed on both arguments, the load runs once per item rather than on every recomposition. A
    // change of either key cancels the running effect and starts a new load.
    LaunchedEffect(channelId, isSeries) {
        viewModel.load(channelId, isSeries)
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // A local copy lets the compiler smart-cast to non-null, which it cannot do for a
        // delegated property.
        val item = info
        // With no info, the spinner shows only while loading. The back button is always drawn, so
        // the user can still leave if loading finishes with no item.
        if (item == null) {
            if (loading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.browse_back), tint = Color.White)
            }
        } else LazyColumn(modifier = Modifier.fillMaxSize().padding(24.dp)) {
            // The back button is the first list item, so it scrolls away with the content.
            item {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.browse_back), tint = Color.White)
                }
            }
            item {
                Row {
                    // coverUrl is used when present; otherwise the logo is used. The same
                    // placeholder drawable covers both the loading and the failed state.
                    AsyncImage(
                        model = item.coverUrl ?: item.logo,
                        contentDescription = item.name,
                        placeholder = painterResource(R.drawable.channel_placeholder),
                        error = painterResource(R.drawable.channel_placeholder),
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.width(180.dp).height(260.dp)
                    )
                    Spacer(Modifier.width(24.dp))
                    Column {
                        Text(
                            item.name,
                            color = Color.White,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineMedium
                        )
                        Spacer(Modifier.height(8.dp))
                        // Null facts are dropped before joining. For example, year 2019, rating
                        // 7.5 and no genre give "2019  •  ★ 7.5".
                        val facts = listOfNotNull(item.year, item.rating?.let { "★ $it" }, item.genre)
                        if (facts.isNotEmpty()) {
                            Text(facts.joinToString("  •  "), color = Color.LightGray, style = MaterialTheme.typography.bodyLarge)
                        }
                        // Without a description, its spacer is skipped too, so no gap is left.
                        item.description?.let {
                            Spacer(Modifier.height(12.dp))
                            Text(it, color = Color.White, style = MaterialTheme.typography.bodyMedium)
                        }
                        Spacer(Modifier.height(16.dp))
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // The id passed is the loaded item's id, not the channelId parameter.
                            Button(onClick = { onPlayChannel(item.id) }) {
                                Text(stringResource(R.string.media_info_play).uppercase(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                            }
                            Spacer(Modifier.width(12.dp))
                            // The icon follows item.isFavorite from info, so the star changes only
                            // after the view model emits an updated info.
                            IconButton(onClick = { viewModel.toggleFavorite(item.id) }) {
                                Icon(
                                    if (item.isFavorite) Icons.Filled.Star else Icons.Outlined.StarBorder,
                                    stringResource(R.string.toggle_favorite),
                                    tint = Color.White,
                                    modifier = Modifier.size(32.dp)
                                )
                            }
                        }
                    }
                }
            }
            // Episodes are listed only for series. An empty list hides both the header and the
            // rows.
            if (isSeries && items.isNotEmpty()) {
                item {
                    Text(
                        stringResource(R.string.media_info_episodes),
                        color = Color.White,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.padding(top = 24.dp, bottom = 8.dp)
                    )
                }
                // Rows are keyed by episode id, so ids must be unique within the list, because
                // LazyColumn rejects duplicate keys. Null season and episode numbers are dropped,
                // so an episode with neither is labelled by its name alone.
                items(items, key = { it.id }) { episode ->
                    val label = listOfNotNull(
                        episode.seasonNumber?.let { stringResource(R.string.season_number, it) },
                        episode.episodeNumber?.let { stringResource(R.string.episode_number, it) },
                        episode.name
                    ).joinToString(" · ")
                    // clickable comes before padding in the modifier chain, so the tap area
                    // includes the vertical padding.
                    Text(
                        label,
                        color = Color.White,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onPlayEpisode(episode.id) }
                            .padding(vertical = 10.dp)
                    )
                }
            }
        }
    }
}
