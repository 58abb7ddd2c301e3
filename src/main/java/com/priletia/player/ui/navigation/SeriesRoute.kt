/*
 * Shows the series catalog and opens the shared media info destination for a chosen series id,
 * flagged with true. content is entered through invoke with the current composer. It caches the
 * click lambda in a composer slot keyed by the navController instance and wraps rendering in a
 * trace section that opens only while tracing is active.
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
import com.priletia.player.ui.features.series.SeriesScreen

// ─── Series ───────────────────────────────────────────────────────────────────

internal class SeriesRoute(
    val navController: NavHostController,
) {

    /**
     * Series id 5 becomes Routes.MediaInfoRoute.buildPath(5, true), the same route the movies
     * screen uses with false.
     */
    private fun navigateToSeriesDetail(navController: NavHostController, id: Int) {
        navController.navigate(Routes.MediaInfoRoute.buildPath(id, true))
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
                420292484,
                changed,
                -1,
                "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:154)"
            )
        // The start and end calls must stay paired around the slot read and write, or the
        // composer's slot table falls out of step with this group.
        composer.startReplaceGroup(-1565716944)
        val invalid = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue == Composer.Empty) {
            val navigate: (Int) -> Unit = { navigateToSeriesDetail(navController, it) }
            composer.updateRememberedValue(navigate)
            rememberedValue = navigate
        }
        val onSeriesClick = rememberedValue as (Int) -> Unit
        composer.endReplaceGroup()
        SeriesScreen(onSeriesClick)
        if (isTraceInProgress())
            traceEventEnd()
    }
}
