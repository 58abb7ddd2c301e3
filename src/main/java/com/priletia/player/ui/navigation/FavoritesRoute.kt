/*
 * Renders the favorites screen for one nav destination and turns a tapped channel id into
 * navigation to the player route. The nav graph calls invoke, which runs content with the ambient
 * composer. content wraps the screen in a trace section that opens only while tracing runs, and it
 * caches the click callback in a composer slot keyed on the navController instance. The screen
 * therefore gets the same lambda until that controller changes.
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
import com.priletia.player.ui.features.favorites.FavoritesScreen

// ─── Favorites ────────────────────────────────────────────────────────────────

internal class FavoritesRoute(
    val navController: NavHostController,
) {

    /**
     * Tapping channel 42 pushes Routes.PlayerRoute.buildPath(42); the path format itself belongs
     * to Routes.
     */
    private fun navigateToFavoriteItem(navController: NavHostController, channelId: Int) {
        navController.navigate(Routes.PlayerRoute.buildPath(channelId))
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
                -241296989,
                changed,
                -1,
                "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:162)"
            )
        composer.startReplaceGroup(-1565708965)
        val invalid = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        // The slot is Empty on the first composition, so the lambda is built once there. Later
        // passes reuse it unless changedInstance reports a different navController.
        if (invalid || rememberedValue == Composer.Empty) {
            val navigate: (Int) -> Unit = { navigateToFavoriteItem(navController, it) }
            composer.updateRememberedValue(navigate)
            rememberedValue = navigate
        }
        val onChannelClick = rememberedValue as (Int) -> Unit
        composer.endReplaceGroup()
        FavoritesScreen(onChannelClick)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
