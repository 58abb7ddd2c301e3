/*
 * Shows the player for the channel id and resume position read from the back stack entry. Back
 * pops this entry, and settings is pushed above it.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.player.PlayerScreen

internal class PlayerRouteContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Returns without drawing only when the arguments bundle is null; an absent key gives
        // channel 0.
        val channelId = backStackEntry.arguments?.getInt("channelId") ?: return
        // An absent key and a null bundle both give 0L, a resume position of zero milliseconds.
        val resumePositionMs = backStackEntry.arguments?.getLong("resumePosition") ?: 0L
        val onBack: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.popBackStack() } }
        // Settings is pushed on top of the player, so leaving settings with back comes back to
        // this player entry.
        val onPlayerSettings: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.navigate(Routes.SettingsRoute.route) } }
        PlayerScreen(channelId, resumePositionMs, onBack, onPlayerSettings)
    }
}
