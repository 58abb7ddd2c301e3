/*
 * Opens the programme guide for one channel. The channel id and name come from the back stack
 * entry's arguments and go to EPGGuideScreen together with a back callback and a programme-click
 * callback. Both callbacks are cached in composition, and the click callback also captures the
 * channel id, so it is rebuilt when that id changes. If the entry carries no arguments bundle,
 * nothing is drawn for this destination.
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
import model.EpgProgram
import com.priletia.player.ui.features.epg.EPGGuideScreen

class EpgGuideDestination(private val navController: NavHostController) {
    companion object {
        private fun navigateBack(navController: NavHostController) {
            navController.popBackStack()
        }

        /**
         * Navigates to the player path built from channelId alone.
         */
        private fun navigateToEpgChannel(navController: NavHostController, channelId: Int, program: EpgProgram) {
            navController.navigate(NavRoute.PlayerRoute.buildPath(channelId))
        }
    }

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val composer = currentComposer
        val i = 0 // the change flags the trace lines report
        if (isTraceInProgress()) {
            traceEventStart(1202600945, i, -1, "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:228)")
        }
        val arguments = backStackEntry.arguments
        arguments?.let {
            // Bundle.getInt yields 0 when the key is missing, so an absent channelId reaches the
            // screen as channel 0 rather than failing. A missing name becomes an empty string.
            val channelId = it.getInt("channelId")
            val channelName = backStackEntry.arguments?.getString("channelName") ?: ""
            composer.startReplaceGroup(-1565627240)
            val changedInstance = composer.changedInstance(navController)
            var rememberedValue = composer.rememberedValue()
            if (changedInstance || rememberedValue == Composer.Empty) {
                val lambda: () -> Unit = { navigateBack(navController) }
                composer.updateRememberedValue(lambda)
                rememberedValue = lambda
            }
            val onBack = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1565625049)
            // The non-short-circuit or makes the composer check both inputs on every pass. The
            // lambda is rebuilt if either the navController instance or the channelId value
            // differs from the last composition.
            val changedInstance2 = composer.changedInstance(navController) or composer.changed(channelId)
            var rememberedValue2 = composer.rememberedValue()
            if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                val lambda2: (EpgProgram) -> Unit = { program -> navigateToEpgChannel(navController, channelId, program) }
                composer.updateRememberedValue(lambda2)
                rememberedValue2 = lambda2
            }
            val onProgramClick = rememberedValue2 as (EpgProgram) -> Unit
            composer.endReplaceGroup()
            EPGGuideScreen(channelId, channelName, onBack, onProgramClick)
            if (isTraceInProgress()) {
                traceEventEnd()
                // Both return paths skip the trailing traceEventEnd below, which runs only when
                // there was no arguments bundle.
                return
            }
            return
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
