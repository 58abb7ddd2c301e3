/*
 * Renders a two-pane series browser whose content comes entirely from SeriesViewModel state flows,
 * with a scrollable sidebar of category names beside a pull-to-refresh grid of the currently
 * emitted channels. User actions go back to the view model: a sidebar tap calls selectCategory, a
 * pull calls refresh, and a card's favourite toggle calls toggleFavorite, while opening an item is
 * handed to the caller through onItemClick with the item's id. Apart from scroll positions the
 * screen keeps no state, so every change it shows comes from what the view model emits after these
 * calls.
 */
package com.priletia.player.ui.features.series

import android.content.res.Configuration
import com.priletia.player.R
import com.priletia.player.core.PlatformChecker
import com.priletia.player.ui.components.tv.ChannelCard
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * Series browser.
 * Left panel: group categories list.  Right panel: channels in selected group in a grid.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SeriesScreen(
    onItemClick: (Int) -> Unit = {},
    viewModel: SeriesViewModel = hiltViewModel(),
) {
    // The grid shows this list exactly as emitted; the screen does not filter it by the selected
    // group itself.
    val channels by viewModel.channels.collectAsState()
    val groups by viewModel.categories.collectAsState()
    // Holds a group name rather than an id, since it is compared with group.name and set through
    // selectCategory(group.name); null means the header entry is selected.
    val selectedGroupId by viewModel.selectedCategory.collectAsState()
    // The screen never sets this itself, so the refresh indicator stays visible until the view
    // model emits false.
    val isRefreshing by viewModel.isRefreshing.collectAsState()

    val context = LocalContext.current
    // True when the package name matches this literal, or when isProPackage is true and
    // isTelevision is false; any other combination, such as a pro package on a television, takes
    // the non-mobile widths.
    val isMobile = context.packageName == "com.priletia.player.mobile" ||
        (PlatformChecker.isProPackage(context) && !PlatformChecker.isTelevision(
            context
        ))

    val configuration = LocalConfiguration.current
    // Any orientation other than ORIENTATION_LANDSCAPE, including an undefined one, gets the
    // portrait widths; reading the configuration local makes a rotation recompose with the new
    // width.
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    val sidebarModifier = if (isMobile) {
        // Mobile widths: 250dp in landscape, 200dp in portrait.
        Modifier.width(if (isLandscape) 250.dp else 200.dp).fillMaxHeight()
    } else {
        // Non-mobile widths: 400dp in landscape but only 120dp in portrait, so in portrait this
        // sidebar is narrower than the mobile one.
        Modifier.width(if (isLandscape) 400.dp else 120.dp).fillMaxHeight()
    }

    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)
    ) {
        // The sidebar is measured first at its fixed width, and the refresh box's fillMaxSize then
        // takes only the width that remains.
        Row(modifier = Modifier.fillMaxSize()) {
            // Categories
            Column(
                modifier = Modifier
                    .then(sidebarModifier)
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 8.dp),
            ) {
                // Passing null clears the selection, and this entry is highlighted only while
                // nothing is selected. Unlike the group rows, it sets no maxLines or ellipsis.
                Text(
                    text = stringResource(R.string.categories),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.selectCategory(null) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    style = MaterialTheme.typography.labelLarge,
                    color = if (selectedGroupId == null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                    fontWeight = if (selectedGroupId == null) FontWeight.Bold else FontWeight.Normal,
                )
                // Every group is composed at once rather than lazily, which is why the column
                // needs its own vertical scroll.
                groups.forEach { group ->
                    Text(
                        text = group.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.selectCategory(group.name) }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        style = MaterialTheme.typography.labelLarge,
                        color = if (selectedGroupId == group.name) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                        fontWeight = if (selectedGroupId == group.name) FontWeight.Bold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            // Items in Group
            PullToRefreshBox(
                isRefreshing = isRefreshing,
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.fillMaxSize(),
            ) {
                // With no selection the message asks the user to pick a category; with a selected
                // group that yields no channels, it reports the group as empty instead.
                if (channels.isEmpty()) {
                    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(
                                if (selectedGroupId == null) R.string.select_a_category
                                else R.string.no_items_in_group
                            ),
                            textAlign = TextAlign.Center,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                } else {
                    // Always three columns, whatever the screen width or the isMobile result.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp),
                    ) {
                        // Keying by id keeps each card's state with its channel when the list
                        // changes, so ids must be unique within the list or the lazy grid rejects
                        // it.
                        items(channels, key = { it.id }) { item ->
                            ChannelCard(
                                number = item.number,
                                name = item.name,
                                subtitle = item.category,
                                logoUrl = item.logo,
                                isFavorite = item.isFavorite,
                                onClick = { onItemClick(item.id) },
                                onToggleFavorite = { viewModel.toggleFavorite(item.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}
