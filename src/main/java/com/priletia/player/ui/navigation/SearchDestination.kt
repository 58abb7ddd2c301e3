/*
 * Hosts the search screen and turns a chosen channel id into navigation to the player. The invoke
 * operator caches one callback in composition, keyed on the navController instance, and hands it
 * to SearchScreen. No back callback is passed from here.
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
import com.priletia.player.ui.features.search.SearchScreen

class SearchDestination(private val navController: NavHostController) {
    companion object {
        private fun navigateToPlayer(navController: NavHostController, channelId: Int) {
            // The player path is built from the channel id only; for example, a tap on channel 7
            // navigates to buildPath(7).
            navController.navigate(NavRoute.PlayerRoute.buildPath(channelId))
        }
    }

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val composer = currentComposer
        val i = 0 // the change flags the trace lines report
        if (isTraceInProgress()) {
            traceEventStart(-1564475935, i, -1, "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:178)")
        }
        // A new lambda is stored only on first composition or when the navController changes;
        // otherwise the stored one is reused.
        composer.startReplaceGroup(-1565694519)
        val changedInstance = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (changedInstance || rememberedValue == Composer.Empty) {
            val lambda: (Int) -> Unit = { channelId -> navigateToPlayer(navController, channelId) }
            composer.updateRememberedValue(lambda)
            rememberedValue = lambda
        }
        val onChannelClick = rememberedValue as (Int) -> Unit
        composer.endReplaceGroup()
        SearchScreen(onChannelClick)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
