/*
 * Builds the home hub: it resolves a HomeViewModel through Hilt, makes one callback per
 * destination button plus an exit callback, and hands all ten values to OstoraHomeScreen. Eight
 * callbacks push a fixed route on navController, and the ninth finishes the hosting Activity
 * through context. invoke supplies the ambient composer to content. content nests the ViewModel
 * lookup in its own groups, then runs nine replace groups in sequence, each holding one remembered
 * lambda. When a trace is active, it wraps the whole pass.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.home.HomeViewModel
import com.priletia.player.ui.features.ostora.OstoraHomeScreen

// ─── Ostora Home ──────────────────────────────────────────────────────────────

internal class OstoraHomeRoute(
    val navController: NavHostController,
    val context:       android.content.Context,
) {

    /**
     * Each helper pushes one fixed route onto the back stack with no popUpTo, so Home stays
     * underneath and Back returns to it.
     */
    private fun navigateToLiveTv(navController: NavHostController) {
        navController.navigate(Routes.LiveTvRoute.route)
    }

    private fun navigateToHistory(navController: NavHostController) {
        navController.navigate(Routes.HistoryRoute.route)
    }

    private fun navigateToPlaylistInfo(navController: NavHostController) {
        navController.navigate(Routes.PlaylistInfoRoute.route)
    }

    private fun navigateToSettings(navController: NavHostController) {
        navController.navigate(Routes.SettingsRoute.route)
    }

    private fun navigateToMovies(navController: NavHostController) {
        navController.navigate(Routes.MoviesRoute.route)
    }

    private fun navigateToSeries(navController: NavHostController) {
        navController.navigate(Routes.SeriesRoute.route)
    }

    private fun navigateToSearch(navController: NavHostController) {
        navController.navigate(Routes.SearchRoute.route)
    }

    private fun navigateToFavorites(navController: NavHostController) {
        navController.navigate(Routes.FavoritesRoute.route)
    }

    /**
     * The safe cast turns a non-Activity context, such as an application context, into a silent
     * no-op instead of a ClassCastException. With an Activity, finish ends the activity hosting
     * home.
     */
    fun finishActivity(context: android.content.Context) {
        (context as? android.app.Activity)?.finish()
    }

    /**
     * Delegating keeps this object usable wherever the nav graph expects a content lambda of this
     * exact two-argument shape.
     */
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        content(scope, backStackEntry, currentComposer, 0)
    }

    /**
     * All of this runs again on each recomposition of the home destination; only the remembered
     * lambdas and the ViewModel held by its store carry over between passes.
     */
    @Composable
    private fun content(
        scope:    AnimatedContentScope,
        it:       NavBackStackEntry,
        composer: Composer,
        changed:  Int,
    ) {
        if (isTraceInProgress())
            // Runs only while a system trace is recording, so normal composition pays just the
            // isTraceInProgress check.
            traceEventStart(
                -1889906393,
                changed,
                -1,
                "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:121)"
            )
        // Resolves the HomeViewModel through the Hilt factory of the current ViewModelStoreOwner
        composer.startReplaceableGroup(1890788296)
        // When no owner is provided, composition stops here with IllegalStateException, before any
        // callback or the screen is created.
        val current = LocalViewModelStoreOwner.current
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        composer.startReplaceableGroup(1729797275)
        // hiltViewModel returns the instance already held in the owner's store when there is one,
        // so recomposition reuses the same HomeViewModel rather than building a new one.
        val homeViewModel =
            hiltViewModel<HomeViewModel>(current)
        // The two end calls close the inner group, then the outer one, mirroring the two starts.
        // Dropping either call unbalances every group that follows.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Each callback is remembered and only recreated when its captured value changes
        composer.startReplaceGroup(-1565763001)
        // Eight of the nine groups key on navController, so a new controller instance rebuilds all
        // eight navigation lambdas in one pass while onFinish stays cached.
        val invalid = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue == Composer.Empty) {
            // The lambda reads this route's navController val, so a later Live TV tap navigates
            // with the same controller that was current when the route was built.
            val navigate: () -> Unit = { navigateToLiveTv(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue = navigate
        }
        val onLiveTvClick = rememberedValue as () -> Unit
        composer.endReplaceGroup()
        // Every group has a distinct key, so each remembered slot stays separate from its
        // neighbours even though all nine groups have the same shape.
        composer.startReplaceGroup(-1565760249)
        val invalid2 = composer.changedInstance(navController)
        var rememberedValue2 = composer.rememberedValue()
        if (invalid2 || rememberedValue2 == Composer.Empty) {
            val navigate: () -> Unit = { navigateToSeries(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue2 = navigate
        }
        val onSeriesClick = rememberedValue2 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1565757497)
        val invalid3 = composer.changedInstance(navController)
        var rememberedValue3 = composer.rememberedValue()
        if (invalid3 || rememberedValue3 == Composer.Empty) {
            val navigate: () -> Unit = { navigateToMovies(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue3 = navigate
        }
        val onMoviesClick = rememberedValue3 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1565754745)
        val invalid4 = composer.changedInstance(navController)
        var rememberedValue4 = composer.rememberedValue()
        if (invalid4 || rememberedValue4 == Composer.Empty) {
            val navigate: () -> Unit = { navigateToSearch(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue4 = navigate
        }
        val onSearchClick = rememberedValue4 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1565751894)
        val invalid5 = composer.changedInstance(navController)
        var rememberedValue5 = composer.rememberedValue()
        if (invalid5 || rememberedValue5 == Composer.Empty) {
            val navigate: () -> Unit = { navigateToFavorites(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue5 = navigate
        }
        val onFavoritesClick = rememberedValue5 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1565749016)
        val invalid6 = composer.changedInstance(navController)
        var rememberedValue6 = composer.rememberedValue()
        if (invalid6 || rememberedValue6 == Composer.Empty) {
            val navigate: () -> Unit = { navigateToHistory(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue6 = navigate
        }
        val onHistoryClick = rememberedValue6 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1565746131)
        val invalid7 = composer.changedInstance(navController)
        var rememberedValue7 = composer.rememberedValue()
        if (invalid7 || rememberedValue7 == Composer.Empty) {
            val navigate: () -> Unit = { navigateToPlaylistInfo(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue7 = navigate
        }
        val onPlaylistInfoClick = rememberedValue7 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1565743127)
        val invalid8 = composer.changedInstance(navController)
        var rememberedValue8 = composer.rememberedValue()
        if (invalid8 || rememberedValue8 == Composer.Empty) {
            val navigate: () -> Unit = { navigateToSettings(navController) }
            composer.updateRememberedValue(navigate)
            rememberedValue8 = navigate
        }
        val onSettingsClick = rememberedValue8 as () -> Unit
        composer.endReplaceGroup()
        composer.startReplaceGroup(-1565740696)
        // The exit callback is keyed on context instead, so a new context instance rebuilds only
        // this lambda and leaves the navigation callbacks above untouched.
        val invalid9 = composer.changedInstance(context)
        var rememberedValue9 = composer.rememberedValue()
        if (invalid9 || rememberedValue9 == Composer.Empty) {
            val finish: () -> Unit = { finishActivity(context) }
            composer.updateRememberedValue(finish)
            rememberedValue9 = finish
        }
        val onFinish = rememberedValue9 as () -> Unit
        composer.endReplaceGroup()
        // Arguments are positional. In order they are LiveTv, Movies, Series, Search, Favorites,
        // History, PlaylistInfo, Settings, then finish. Reordering the remember blocks above is
        // harmless, but reordering these arguments rewires the buttons.
        OstoraHomeScreen(onLiveTvClick, onMoviesClick, onSeriesClick, onSearchClick, onFavoritesClick, onHistoryClick, onPlaylistInfoClick, onSettingsClick, onFinish, homeViewModel)
        // Ends the trace section begun before the ViewModel lookup, so the traced span covers the
        // lookup, callback setup and the home screen.
        if (isTraceInProgress())
            traceEventEnd()
    }
}
