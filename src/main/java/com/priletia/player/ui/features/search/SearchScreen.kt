/*
 * Shows a search field above a three-column grid of matching channels, using a SearchViewModel
 * obtained through Hilt. Each edit to the local query text restarts an effect that asks the view
 * model either to search or to clear. The screen then re-renders from the view model's channel
 * list, collected as state. Tapping a card hands the channel's id to the caller.
 */
package com.priletia.player.ui.features.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.priletia.player.R
import com.priletia.player.ui.components.common.EmptyState
import com.priletia.player.ui.components.tv.ChannelCard

import model.Channel

@Composable
fun SearchScreen(
    onChannelClick: (Int) -> Unit,
    viewModel: SearchViewModel = hiltViewModel()
) {
    // Kept here with remember, so the text lasts only while this screen stays in composition; the
    // view model holds just the results.
    var query by remember { mutableStateOf("") }
    val channels by viewModel.channels.collectAsState()

    // Searching starts at two characters; an empty field clears the results
    LaunchedEffect(query) {
        // A one-character query matches neither branch, so earlier results stay in the list; for
        // example, deleting from "ab" to "a" keeps the "ab" matches on screen.
        if (query.length >= 2) {
            viewModel.search(query)
        } else if (query.isEmpty()) {
            viewModel.clearResults()
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.search_title),
            modifier = Modifier.padding(bottom = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineLarge
        )

        OutlinedTextField(
            value = query,
            onValueChange = { query = it },
            modifier = Modifier.fillMaxWidth(),
            label = {
                Text(
                    stringResource(R.string.search_hint)
                )
            },
            singleLine = true
        )

        // The text and the list are checked together because the list can lag the text: results
        // arrive only after the view model's delay.
        if (query.isNotEmpty() && channels.isNotEmpty()) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 8.dp),
            ) {
                // Keys come from channel.id, so ids must be unique within one result list; the
                // click passes back the id, not the displayed number.
                items(items = channels, key = { channel: Channel -> channel.id }) { channel ->
                    ChannelCard(
                        number = channel.number,
                        name = channel.name,
                        subtitle = null,
                        logoUrl = channel.logo,
                        isFavorite = channel.isFavorite,
                        onClick = { onChannelClick(channel.id) }
                    )
                }
            }
        } else if (query.isNotEmpty() && channels.isEmpty()) {
            EmptyState(
                emoji = "🔍",
                title = stringResource(R.string.search_no_results_title),
                subtitle = stringResource(R.string.search_no_results_subtitle)
            )
        } else {
            // Reached only when the field is empty, where the hint text doubles as the prompt.
            EmptyState(
                emoji = "🔍",
                title = stringResource(R.string.search_hint)
            )
        }
    }
}
