/*
 * Shows the alternative home screen and turns its two actions into navigation. A channel pick
 * pushes the player route for that id, and the menu action pushes the settings route.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.ultimate.UltimateHomeScreen

internal class UltimateHomeRouteContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Both callbacks are remembered with navController as key and declared in one statement;
        // they keep their identity across recompositions until the controller changes.
        val onChannelClick: (Int) -> Unit = androidx.compose.runtime.remember(navController) { { channelId: Int ->
            navigateToUltimateChannel(navController, channelId)
        } }; val onMenuClick: () -> Unit = androidx.compose.runtime.remember(navController) { { navigateToMenu(navController) } }
        UltimateHomeScreen(onChannelClick, onMenuClick)
    }

    private fun navigateToUltimateChannel(
        navController: NavController,
        channelId: Int
    ) {
        navController.navigate(Routes.PlayerRoute.buildPath(channelId))
    }

    /**
     * The menu opens the same settings route that the player's settings action pushes.
     */
    private fun navigateToMenu(navController: NavController) {
        navController.navigate(Routes.SettingsRoute.route)
    }
}
