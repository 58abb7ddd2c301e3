/*
 * Shows the movie catalog and opens the media info destination for a chosen movie id. invoke hands
 * the ambient composer to content. content remembers a single navigation lambda per navController
 * instance and passes it to the screen, all inside an optional trace section.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.movies.MoviesScreen

// ─── Movies ───────────────────────────────────────────────────────────────────

internal class MoviesRoute(
    val navController: NavHostController,
) {

    /**
     * Passes false as the second buildPath argument, where the series route passes true for the
     * same MediaInfoRoute. Movie id 12 becomes buildPath(12, false).
     */
    private fun navigateToMovieDetail(navController: NavHostController, id: Int) {
        navController.navigate(Routes.MediaInfoRoute.buildPath(id, false))
    }

    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        content(scope, backStackEntry, currentComposer, 0)
    }

    @Composable
    private fun content(
        scope:    AnimatedContentScope,
        it:       NavBackStackEntry,
        composer: Composer,
        changed:  Int,
    ) {
        if (isTraceInProgress())
            traceEventStart(
                1081881957,
                changed,
                -1,
                "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:146)"
            )
        composer.startReplaceGroup(-1565724785)
        val invalid = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        // A new navController instance, or an empty slot on the first pass, rebuilds the lambda;
        // otherwise MoviesScreen keeps receiving the same instance.
        if (invalid || rememberedValue == Composer.Empty) {
            val navigate: (Int) -> Unit = { navigateToMovieDetail(navController, it) }
            composer.updateRememberedValue(navigate)
            rememberedValue = navigate
        }
        val onItemClick = rememberedValue as (Int) -> Unit
        composer.endReplaceGroup()
        MoviesScreen(onItemClick)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
