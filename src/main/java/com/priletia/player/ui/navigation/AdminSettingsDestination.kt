/*
 * Renders the admin settings screen as a navigation destination and gives it a back callback that
 * pops the current entry off the shared NavHostController's back stack. The invoke operator
 * receives an animation scope and a back stack entry, but reads neither, so the screen takes no
 * route arguments.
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
import com.priletia.player.ui.features.settings.admin.AdminSettingsScreen

class AdminSettingsDestination(private val navController: NavHostController) {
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
            traceEventStart(-1107597932, i, -1, "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:203)")
        }
        // The back lambda is cached in composition, so every recomposition passes the same
        // instance to AdminSettingsScreen. It is rebuilt only on first composition or when a
        // different navController instance arrives.
        composer.startReplaceGroup(-1565663752)
        val changedInstance = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (changedInstance || rememberedValue == Composer.Empty) {
            val lambda: () -> Unit = { navigateBack(navController) }
            composer.updateRememberedValue(lambda)
            rememberedValue = lambda
        }
        val onBack = rememberedValue as () -> Unit
        composer.endReplaceGroup()
        AdminSettingsScreen(onBack)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
