/*
 * Shows the user's favorite channels on one titled screen. It collects the view model's favorites
 * StateFlow and asks the view model to load the list once when the screen first appears. It then
 * shows either an empty-state message or a three-column grid of channel cards. Clicking a card
 * passes that channel's id to the caller through onItemClick. The screen itself neither navigates
 * nor changes favorites.
 */
package com.priletia.player.ui.features.favorites

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.priletia.player.R
import com.priletia.player.ui.components.common.EmptyState
import com.priletia.player.ui.components.tv.ChannelCard

@Composable
fun FavoritesScreen(
    onItemClick: (Int) -> Unit,
    viewModel: FavoritesViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen each time the view model publishes a new list. Until
    // the first load completes it holds the view model's initial empty list, so the empty state
    // shows in the meantime.
    val favorites by viewModel.favorites.collectAsState()
    // Keyed on Unit, the load runs when FavoritesScreen enters composition, not on every
    // recomposition. Leaving the screen and coming back starts a fresh load.
    LaunchedEffect(Unit) {
        viewModel.loadFavorites()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.favorites_title),
            style = MaterialTheme.typography.headlineLarge,
            fontWeight = FontWeight.Bold,
            color = MaterialTheme.colorScheme.onBackground
        )

        if (favorites.isEmpty()) {
            EmptyState(
                emoji = "\uD83D\uDC9B",
                title = stringResource(R.string.favorites_empty_title),
                subtitle = stringResource(R.string.favorites_empty_message)
            )
        } else {
            // The column count is fixed at three whatever the screen width. Keying items by
            // channel id keeps each card tied to its channel when the list changes, and the list
            // must not hold two channels with the same id.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 8.dp),
                content = {
                    items(favorites, key = { it.id }) { channel ->
                        ChannelCard(
                            channel.number,
                            channel.name,
                            channel.logo,
                            channel.category,
                            true,
                            { onItemClick(channel.id) }
                        )
                    }
                }
            )
        }
    }
}
