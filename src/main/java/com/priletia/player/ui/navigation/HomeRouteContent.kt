package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.home.HomeScreen

/**
 * hotelMode and adsPlayingState are only passed through to HomeScreen.
 */
internal class HomeRouteContent(
    private val hotelMode: Boolean,
    private val navController: NavHostController,
    private val adsPlayingState: State<String?>
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Inside a NavHost this view model is scoped to this back stack entry and lives as long as
        // that entry.
        val homeViewModel: com.priletia.player.ui.features.home.HomeViewModel = androidx.hilt.navigation.compose.hiltViewModel()
        // Go by the routes, not the names: recordings opens movies, profile opens series, EPG
        // opens favorites, sports opens history, favorite opens search and guide opens continue
        // watching.
        val onChannelsClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.LiveTvRoute.route) } }
        val onRecordingsClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.MoviesRoute.route) } }
        val onProfileClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.SeriesRoute.route) } }
        val onEpgClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.FavoritesRoute.route) } }
        val onSportsClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.HistoryRoute.route) } }
        val onFavoriteClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.SearchRoute.route) } }
        val onSettingsClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.SettingsRoute.route) } }
        val onGuideClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.ContinueWatchingRoute.route) } }
        // Reading adsPlayingState.value here subscribes this composable, so a new value recomposes
        // the home screen.
        HomeScreen(
            hotelMode, onChannelsClick, onRecordingsClick, onProfileClick, onEpgClick, onSportsClick,
            onFavoriteClick, onSettingsClick, onGuideClick, homeViewModel,
            adsPlayingState.value
        )
    }
}
