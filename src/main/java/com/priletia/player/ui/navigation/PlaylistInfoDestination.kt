/*
 * Presents the playlist information screen as a navigation destination whose only action is going
 * back, which pops the top entry from the shared NavHostController. Neither the animation scope
 * nor the back stack entry is read, so the screen opens the same way however it was reached.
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
import com.priletia.player.ui.features.settings.PlaylistInfoScreen

class PlaylistInfoDestination(private val navController: NavHostController) {
    companion object {
        private fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }
    }

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val composer = currentComposer
        val i = 0 // the change flags the trace lines report
        if (isTraceInProgress()) {
            traceEventStart(-1769187405, i, -1, "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:207)")
        }
        // Caching the back lambda under the navController instance keeps the callback identity
        // stable between recompositions, so PlaylistInfoScreen is not handed a new lambda on each
        // pass.
        composer.startReplaceGroup(-1565658952)
        val changedInstance = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (changedInstance || rememberedValue == Composer.Empty) {
            val lambda: () -> Unit = { navigateBack(navController) }
            composer.updateRememberedValue(lambda)
            rememberedValue = lambda
        }
        val onBack = rememberedValue as () -> Unit
        composer.endReplaceGroup()
        PlaylistInfoScreen(onBack)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
