/*
 * Shows the episodes of one series. The series id and name come from the back stack entry's
 * arguments, and SeriesEpisodesScreen gets a back callback plus an episode-click callback that
 * opens the player for the clicked channel. Two nested null checks gate rendering: with no
 * arguments bundle or no seriesId string, the destination draws nothing. Both callbacks are cached
 * in composition, keyed only on the navController instance.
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
import model.Channel
import com.priletia.player.ui.features.series.SeriesEpisodesScreen

class SeriesEpisodesDestination(private val navController: NavHostController) {
    companion object {
        private fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }

        /**
         * Only the channel's id is used to build the player path; for example, a Channel with id
         * 15 navigates to buildPath(15).
         */
        private fun navigateToSeriesChannel(navController: NavHostController, channel: Channel) {
            navController.navigate(NavRoute.PlayerRoute.buildPath(channel.id))
        }
    }

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val composer = currentComposer
        val i = 0 // the change flags the trace lines report
        if (isTraceInProgress()) {
            traceEventStart(541011472, i, -1, "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:247)")
        }
        val arguments = backStackEntry.arguments
        arguments?.let {
            // seriesId is read as a nullable string, so a missing key falls through to the empty
            // path below instead of throwing.
            val seriesId = it.getString("seriesId")
            seriesId?.let { nonNullSeriesId ->
                val seriesName = backStackEntry.arguments?.getString("seriesName") ?: ""
                composer.startReplaceGroup(-1565601256)
                val changedInstance = composer.changedInstance(navController)
                var rememberedValue = composer.rememberedValue()
                if (changedInstance || rememberedValue == Composer.Empty) {
                    val lambda: () -> Unit = { navigateBack(navController) }
                    composer.updateRememberedValue(lambda)
                    rememberedValue = lambda
                }
                val onBack = rememberedValue as () -> Unit
                composer.endReplaceGroup()
                composer.startReplaceGroup(-1565599064)
                // The click lambda captures only navController, not the series id. It is therefore
                // keyed on the navController instance alone and stays the same when the shown
                // series changes.
                val changedInstance2 = composer.changedInstance(navController)
                var rememberedValue2 = composer.rememberedValue()
                if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                    val lambda2: (Channel) -> Unit = { channel -> navigateToSeriesChannel(navController, channel) }
                    composer.updateRememberedValue(lambda2)
                    rememberedValue2 = lambda2
                }
                val onChannelClick = rememberedValue2 as (Channel) -> Unit
                composer.endReplaceGroup()
                SeriesEpisodesScreen(nonNullSeriesId, seriesName, onBack, onChannelClick)
                if (isTraceInProgress()) {
                    traceEventEnd()
                    return
                }
                return
            }
        }
        // Reached only when the arguments bundle or seriesId was null, so tracing is still closed
        // when nothing was drawn.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
