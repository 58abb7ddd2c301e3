/*
 * Shows details for a channel or series, read from the back stack entry's arguments, and sends
 * every play action to the player route. Both play callbacks build the same player path from an
 * id, so channel ids and episode ids reach the player through one argument.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.mediainfo.MediaInfoScreen

internal class MediaInfoRouteContent(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Only a null arguments bundle ends composition here with nothing drawn; a missing key
        // still yields 0, because Bundle.getInt defaults to 0.
        val channelId = backStackEntry.arguments?.getInt("channelId") ?: return
        // isSeries is false both when arguments is null and when the key is absent.
        val isSeries = backStackEntry.arguments?.getBoolean("isSeries") ?: false
        // popBackStack returns to whichever entry opened this screen.
        val onBack: () -> Unit = androidx.compose.runtime.remember(navController) { { navController.popBackStack() } }
        val onPlayChannel: (Int) -> Unit = androidx.compose.runtime.remember(navController) { { chId: Int -> navigateToMediaInfoChannel(navController, chId) } }
        val onPlayEpisode: (Int) -> Unit = androidx.compose.runtime.remember(navController) { { epId: Int -> navigateToMediaInfoEpisode(navController, epId) } }
        MediaInfoScreen(channelId, isSeries, onBack, onPlayChannel, onPlayEpisode)
    }

    private fun navigateToMediaInfoChannel(
        navController: NavController,
        channelId: Int
    ) {
        navController.navigate(Routes.PlayerRoute.buildPath(channelId))
    }

    private fun navigateToMediaInfoEpisode(
        navController: NavController,
        id: Int
    ) {
        navController.navigate(Routes.PlayerRoute.buildPath(id))
    }
}
