/*
 * Renders the home destination. It gets a Hilt view model and builds one navigation callback per
 * home section. It hands these to HomeScreen together with the hotel flag and the current welcome
 * text. Each callback pushes its section's route onto navController, so the home entry stays
 * beneath it on the back stack.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.home.HomeScreen

/**
 * hotelMode and welcomeTextState are only passed through to HomeScreen.
 */
internal class HomeRouteContent(
    private val hotelMode: Boolean,
    private val navController: NavHostController,
    private val welcomeTextState: State<String?>
) {
    /**
     * Operator invoke lets route content be called like a composable that takes the animation
     * scope and the back stack entry, which is the shape a navigation destination's content
     * receives.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // hiltViewModel ties the view model to the current ViewModelStoreOwner, which inside a
        // NavHost is this back stack entry, so the same instance survives recompositions and is
        // cleared when the entry leaves the stack.
        val homeViewModel: com.priletia.player.ui.features.home.HomeViewModel = androidx.hilt.navigation.compose.hiltViewModel()
        // Each callback is remembered with navController as key, so HomeScreen gets the same
        // lambda instances across recompositions; they are rebuilt only when a different
        // controller is supplied.
        val onLiveTvClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.LiveTvRoute.route) } }
        val onMoviesClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.MoviesRoute.route) } }
        val onSeriesClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.SeriesRoute.route) } }
        val onFavoritesClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.FavoritesRoute.route) } }
        val onHistoryClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.HistoryRoute.route) } }
        val onSearchClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.SearchRoute.route) } }
        val onSettingsClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.SettingsRoute.route) } }
        val onContinueWatchingClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.ContinueWatchingRoute.route) } }
        // Reading welcomeTextState.value here subscribes this composable, so a new value recomposes
        // the home screen.
        HomeScreen(
            hotelMode, onLiveTvClick, onMoviesClick, onSeriesClick, onFavoritesClick, onHistoryClick,
            onSearchClick, onSettingsClick, onContinueWatchingClick, homeViewModel,
            welcomeTextState.value
        )
    }
}
