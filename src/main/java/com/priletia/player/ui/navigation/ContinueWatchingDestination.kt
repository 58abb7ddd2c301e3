/*
 * Shows the continue-watching screen and wires its two callbacks to the NavHostController: one
 * pops back, and the other opens the player at a saved position. Each callback is built once and
 * kept in composition, keyed on the navController instance, so the screen receives the same
 * lambdas across recompositions. No route arguments are read from the back stack entry.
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
import com.priletia.player.ui.features.continuewatching.ContinueWatchingScreen

class ContinueWatchingDestination(private val navController: NavHostController) {
    companion object {
        private fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }

        /**
         * The player path is built from both the channel id and the time, unlike the id-only
         * player paths used by the search, guide and series destinations.
         */
        private fun navigateToPlayerAt(navController: NavHostController, channelId: Int, time: Long) {
            navController.navigate(NavRoute.PlayerRoute.buildPath(channelId, time))
        }
    }

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val composer = currentComposer
        val i = 0 // the change flags the trace lines report
        if (isTraceInProgress()) {
            traceEventStart(1864190418, i, -1, "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:213)")
        }
        composer.startReplaceGroup(-1565653448)
        val changedInstance = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (changedInstance || rememberedValue == Composer.Empty) {
            val lambda: () -> Unit = { navigateBack(navController) }
            composer.updateRememberedValue(lambda)
            rememberedValue = lambda
        }
        val onBack = rememberedValue as () -> Unit
        composer.endReplaceGroup()
        // A second, separate cached slot holds the play callback. The screen passes the stream id
        // and last position, which become the channel id and time of the player path; for example,
        // (42, 90000L) leads to buildPath(42, 90000L).
        composer.startReplaceGroup(-1565651459)
        val changedInstance2 = composer.changedInstance(navController)
        var rememberedValue2 = composer.rememberedValue()
        if (changedInstance2 || rememberedValue2 == Composer.Empty) {
            val lambda2: (Int, Long) -> Unit = { streamId, lastPos -> navigateToPlayerAt(navController, streamId, lastPos) }
            composer.updateRememberedValue(lambda2)
            rememberedValue2 = lambda2
        }
        val onPlay = rememberedValue2 as (Int, Long) -> Unit
        composer.endReplaceGroup()
        ContinueWatchingScreen(onBack, onPlay)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
