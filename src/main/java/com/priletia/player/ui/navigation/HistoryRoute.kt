/*
 * Shows the watch history screen and routes a chosen item's channel id to the player destination.
 * invoke forwards to content using currentComposer and a zero changed mask. content opens a trace
 * section only while tracing runs and stores the click lambda in a replace group so it survives
 * recomposition. It rebuilds that lambda only if changedInstance reports a new navController.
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
import com.priletia.player.ui.features.history.HistoryScreen

// ─── History ──────────────────────────────────────────────────────────────────

internal class HistoryRoute(
    val navController: NavHostController,
) {

    /**
     * Uses the argument rather than the field, so the lambda that calls it decides which
     * controller navigates. An id of 7 goes to Routes.PlayerRoute.buildPath(7).
     */
    private fun navigateToHistoryItem(navController: NavHostController, channelId: Int) {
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
                -902886462,
                changed,
                -1,
                "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:170)"
            )
        composer.startReplaceGroup(-1565701765)
        val invalid = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue == Composer.Empty) {
            val navigate: (Int) -> Unit = { navigateToHistoryItem(navController, it) }
            composer.updateRememberedValue(navigate)
            rememberedValue = navigate
        }
        // The cast holds because the only value this group ever writes to its slot is the lambda
        // built just above.
        val onHistoryClick = rememberedValue as (Int) -> Unit
        composer.endReplaceGroup()
        HistoryScreen(onHistoryClick)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
