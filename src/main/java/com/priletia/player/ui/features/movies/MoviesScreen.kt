/*
 * Renders a two-pane movie browser: a scrolling column of category names on the left and a
 * pull-to-refresh grid of movie cards on the right. All displayed state comes from four
 * MoviesViewModel flows collected as Compose state. User actions go back to the view model through
 * selectCategory, refresh and toggleFavorite, and the screen redraws from whatever those flows
 * emit next. Opening a movie is left to the caller, which receives the movie's id through
 * onMovieClick.
 */
package com.priletia.player.ui.features.movies

import android.content.res.Configuration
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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
import com.priletia.player.R
import com.priletia.player.core.PlatformChecker
import com.priletia.player.ui.components.tv.ChannelCard

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MoviesScreen(
    onMovieClick: (Int) -> Unit,
    viewModel: MoviesViewModel = hiltViewModel()
) {
    // Each collectAsState subscribes while this composable is in composition, and every new
    // emission triggers a recomposition of the readers below.
    val categories by viewModel.movieCategories.collectAsState()
    val movies by viewModel.channelsInCategory.collectAsState()
    val selectedCategory by viewModel.selectedCategory.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()

    val context = LocalContext.current
    // A phone layout is used either for the mobile package or for the pro package when
    // PlatformChecker does not report a television.
    val isPhoneApp = context.packageName == "com.priletia.player.mobile" || 
                    (PlatformChecker.isProPackage(context) && !PlatformChecker.isTelevision(context))
    val configuration = LocalConfiguration.current
    val isLandscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    // The first matching branch wins, so the phone checks must come before the plain landscape
    // check. For example, a phone in landscape gets 250dp, a phone in portrait 200dp, a non-phone
    // device in landscape 400dp and a non-phone device in portrait 120dp.
    val categoryListWidth = when {
        isPhoneApp && isLandscape -> 250.dp
        isPhoneApp -> 200.dp
        isLandscape -> 400.dp
        else -> 120.dp
    }

    val title = stringResource(R.string.all_categories)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        Row(modifier = Modifier.fillMaxSize()) {
            Column(
                modifier = Modifier
                    .width(categoryListWidth)
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .verticalScroll(rememberScrollState())
                    .padding(vertical = 8.dp)
            ) {
                // This row stands for "no category filter". It passes null to selectCategory and
                // is highlighted only while selectedCategory is null.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.selectCategory(null) }
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    color = if (selectedCategory == null) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    fontWeight = if (selectedCategory == null) FontWeight.Bold else FontWeight.Normal,
                    style = MaterialTheme.typography.bodyLarge
                )
                // Selection and highlighting match on category.name alone. If two categories share
                // a name, both rows light up together and either one selects the same value.
                categories.forEach { category ->
                    val displayName = category.name
                    Text(
                        text = displayName,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { viewModel.selectCategory(category.name) }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = if (selectedCategory == category.name) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                        fontWeight = if (selectedCategory == category.name) FontWeight.Bold else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }

            // The indicator is bound to isLoading, so it also shows during loads the user did not
            // start by pulling, and it hides only when the view model clears that flag.
            PullToRefreshBox(
                isRefreshing = isLoading,
                onRefresh = { viewModel.refresh() },
                modifier = Modifier.fillMaxSize()
            ) {
                // The empty message depends on the filter. With no category selected it says there
                // are no movies at all; with a category selected it says that category is empty.
                if (movies.isEmpty()) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = if (selectedCategory == null) stringResource(R.string.no_movies) else stringResource(R.string.no_movies_in_category),
                            color = MaterialTheme.colorScheme.onSurface,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // The grid always has three columns, whatever the remaining width after the
                    // category pane.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(8.dp)
                    ) {
                        // Keying by id lets the grid keep item identity when the list changes.
                        // Because of that, ids must be unique, since the lazy grid rejects a
                        // duplicate key at runtime. The same id is handed to onMovieClick and to
                        // toggleFavorite.
                        items(movies, key = { it.id }) { movie ->
                            ChannelCard(
                                movie.number,
                                movie.name,
                                movie.logo,
                                movie.category,
                                movie.isFavorite,
                                onClick = { onMovieClick(movie.id) },
                                onToggleFavorite = { viewModel.toggleFavorite(movie.id) }
                            )
                        }
                    }
                }
            }
        }
    }
}
