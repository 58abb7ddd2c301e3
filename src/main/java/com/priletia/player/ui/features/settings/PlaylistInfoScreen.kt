/*
 * Shows a summary of the stored playlists from PlaylistInfoViewModel. It collects the items,
 * loading and sleepTimerMinutes flows. While loading is true, only a spinner fills the scaffold
 * body. Otherwise a lazy column lists a leading item from PlaylistInfoComposables, one card per
 * playlist, an empty notice, an optional sleep-timer line and a back button. The top bar's icon
 * and the bottom button both call onBack.
 */
package com.priletia.player.ui.features.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.priletia.player.R

/**
 * TopAppBar is marked experimental in Material3, so this opt-in is required to use it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistInfoScreen(
    onBack: () -> Unit,
    viewModel: PlaylistInfoViewModel = hiltViewModel()
) {
    val items by viewModel.items.collectAsState()
    val loading by viewModel.loading.collectAsState()
    val sleepTimerMinutes by viewModel.sleepTimerMinutes.collectAsState()

    Scaffold(
        topBar = {
            TopAppBar(
                title = PlaylistInfoComposables.titleLambda,
                navigationIcon = { IconButton(onClick = onBack, content = PlaylistInfoComposables.iconLambda) }
            )
        }
    ) { padding ->
        // An empty table syncs first (see PlaylistEntitiesCollector), so the spinner shows until then.
        if (loading) {
            // padding(padding) applies the scaffold's insets, so neither the spinner nor the list
            // sits under the top bar.
            Box(modifier = Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                item(content = PlaylistInfoComposables.itemLambda)
                // Items have no key, so cards are tracked by position. Each card shows the
                // playlist name and a line built from its type and channel count.
                items(items) { item ->
                    Card(modifier = Modifier.fillMaxWidth()) {
                        Column(modifier = Modifier.padding(16.dp)) {
                            Text(item.playlist.name, style = MaterialTheme.typography.titleMedium)
                            Text(
                                stringResource(R.string.playlist_info_details, item.playlist.type, item.channelCount),
                                style = MaterialTheme.typography.bodyMedium,
                                color = MaterialTheme.colorScheme.onSurfaceVariant
                            )
                            // The expiry line is added only when expiresAt is non-null.
                            item.playlist.expiresAt?.let {
                                Text(stringResource(R.string.playlist_info_expires, it), style = MaterialTheme.typography.bodySmall)
                            }
                        }
                    }
                }
                // The notice comes after the zero cards, so an empty list still shows the leading
                // item, any sleep-timer line and the back button.
                if (items.isEmpty()) {
                    item { Text(stringResource(R.string.playlist_info_empty)) }
                }
                // A null, 0 or negative value hides the line. A value of 30 shows it, with 30
                // filled into the playlist_info_sleep_timer text.
                sleepTimerMinutes?.takeIf { it > 0 }?.let { minutes ->
                    item {
                        Text(stringResource(R.string.playlist_info_sleep_timer, minutes), color = MaterialTheme.colorScheme.onSurfaceVariant)
                    }
                }
                item {
                    Button(onClick = onBack, modifier = Modifier.padding(vertical = 12.dp), content = PlaylistInfoComposables.buttonLambda)
                }
            }
        }
    }
}
