/*
 * Renders a live TV browser: a scrollable category sidebar beside a pull-to-refresh grid of
 * channel cards, all driven by state flows read from the view model. Picking a category only calls
 * selectCategory, and the grid shows whatever the channels flow then emits, so any filtering
 * happens in the view model rather than here. Tapping a card reports the channel id through
 * onChannelClick, while the favourite toggle and the refresh gesture go back to the view model.
 * The sidebar's width is chosen from whether the device counts as mobile and from the current
 * orientation.
 */
package com.priletia.player.ui.features.live

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.priletia.player.R

/**
 * LiveTvScreen with pull-to-refresh support.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiveTvScreen(
    onChannelClick: (Int) -> Unit,
    viewModel: LiveTvViewModel = hiltViewModel(),
    brand: String? = null,
) {
    // collectAsState subscribes to each flow for as long as this composable is shown, and reading
    // .value below makes the parts that use it recompose on every new emission.
    val channelsState = viewModel.channels.collectAsState()
    val categoriesState = viewModel.categories.collectAsState()
    val selectedCategoryState = viewModel.selectedCategory.collectAsState()
    val context = androidx.compose.ui.platform.LocalContext.current
    // The device counts as mobile when the package is the mobile one, or when PlatformChecker
    // reports a pro package that is not running on a television.
    val isMobile = if (context.packageName == "com.priletia.player.mobile") true else {
        com.priletia.player.core.PlatformChecker.isProPackage(context) && !com.priletia.player.core.PlatformChecker.isTelevision(context)
    }
    val configuration = androidx.compose.ui.platform.LocalConfiguration.current
    val isLandscape = configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
    // Branches are tried in order, so the mobile cases win over the plain landscape case. For
    // example, a mobile device in landscape gets 250 dp, a mobile device in portrait gets 200 dp,
    // another device in landscape gets 400 dp, and another device in portrait gets 120 dp.
    val sidebarWidth = when {
        isMobile && isLandscape -> 250.dp
        isMobile -> 200.dp
        isLandscape -> 400.dp
        else -> 120.dp
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // The brand name is passed through unchanged, including when it is null.
        com.priletia.player.ui.components.BrandLogo(
            name = brand,
            modifier = Modifier.padding(start = 12.dp, top = 6.dp),
            iconTint = false,
            preferredHeight = 36
        )

        // The sidebar takes its fixed width and the refresh box fills the rest of the row.
        Row(modifier = Modifier.fillMaxWidth()) {
            // Category sidebar
            Column(
                modifier = Modifier
                    .width(sidebarWidth)
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 8.dp)
            ) {
                // The "all channels" entry stands for a null selection. It is bold and uses the
                // primary colour while nothing is selected, and tapping it clears the selection.
                Text(
                    text = stringResource(R.string.all_channels),
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = if (selectedCategoryState.value == null) FontWeight.Bold else FontWeight.Normal,
                    color = if (selectedCategoryState.value == null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.selectCategory(null) }
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                )

                // Categories are matched by name, because the selection holds a name string. Two
                // categories that share a name would therefore both be highlighted, and either one
                // selects the same value.
                categoriesState.value.forEach { category ->
                    val label = category.name
                    Text(
                        text = label,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = if (selectedCategoryState.value == category.name) FontWeight.Bold else FontWeight.Normal,
                        color = if (selectedCategoryState.value == category.name) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.selectCategory(category.name) }
                            .padding(horizontal = 12.dp, vertical = 8.dp)
                    )
                }
            }

            // The refreshing flag drives the indicator, and onRefresh only asks the view model to
            // reload. The indicator stays visible until that flow reports false.
            val isRefreshing by viewModel.refreshing.collectAsState()

            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.fillMaxSize()
            ) {
                // The empty message depends on the selection: no_channels when no category is
                // chosen, otherwise no_channels_in_category.
                if (channelsState.value.isEmpty()) {
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(
                                if (selectedCategoryState.value == null) R.string.no_channels else R.string.no_channels_in_category
                            ),
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The grid always has three columns, whatever the sidebar width or
                    // orientation.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp)
                    ) {
                        // Keying items by id keeps each card's identity stable when the list
                        // changes. Compose lazy grids require unique keys, so duplicate channel
                        // ids would throw at runtime. The subtitle is always null here.
                        items(channelsState.value, key = { it.id }) { channel ->
                            com.priletia.player.ui.components.tv.ChannelCard(
                                number = channel.number,
                                name = channel.name,
                                subtitle = null,
                                logoUrl = channel.logo,
                                isFavorite = channel.isFavorite,
                                onClick = { onChannelClick(channel.id) },
                                onToggleFavorite = { viewModel.toggleFavorite(channel.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}
