/*
 * Shows the hotel welcome screen. When the guest continues, it opens the player for channel 0 and
 * removes the welcome entry from the back stack.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import com.priletia.player.ui.features.welcome.HotelWelcomeScreen

internal class HotelWelcomeRouteContent(
    private val navController: NavHostController,
    private val context: android.content.Context
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Because the welcome entry is popped, pressing back from the player returns to whatever
        // lay beneath it, not to this welcome screen.
        val onContinue: () -> Unit = androidx.compose.runtime.remember(navController) { { navigateToPlayerAndClear(navController) } }
        HotelWelcomeScreen(onContinue)
    }

    private fun navigateToPlayerAndClear(navController: NavController) {
        navController.navigate(Routes.PlayerRoute.buildPath(0)) {
            popWelcomeScreen()
        }
    }

    // Drops the welcome screen from the back stack.
    private fun NavOptionsBuilder.popWelcomeScreen() {
        popUpTo(Routes.HotelWelcomeRoute.route) {
            popUpToInclusive()
        }
    }

    /**
     * With inclusive set, popUpTo also removes the HotelWelcomeRoute entry itself, not just the
     * entries above it; without this the welcome screen would stay under the player.
     */
    private fun androidx.navigation.PopUpToBuilder.popUpToInclusive() {
        this.inclusive = true
    }
}
