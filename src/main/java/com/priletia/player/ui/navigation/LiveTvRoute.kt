/*
 * Hosts the live TV channel list: it sends a chosen channel id to the player route and feeds the
 * screen a brand string held in a State. The click callback is cached in a composer slot tied to
 * the navController instance, while the brand is read fresh on every pass of content. Tracing
 * brackets the work only when a trace is in progress.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.priletia.player.ui.features.live.LiveTvScreen

// ─── Live TV ──────────────────────────────────────────────────────────────────

internal class LiveTvRoute(
    val navController: NavHostController,
    val state: State<String?>,
) {

    /**
     * Channel 3 becomes navigate(Routes.PlayerRoute.buildPath(3)), the same destination the
     * favorites and history routes open.
     */
    private fun navigateToLiveItem(navController: NavHostController, channelId: Int) {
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
                1743471430,
                changed,
                -1,
                "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:137)"
            )
        composer.startReplaceGroup(-1565733559)
        val invalid = composer.changedInstance(navController)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue == Composer.Empty) {
            val navigate: (Int) -> Unit = { navigateToLiveItem(navController, it) }
            composer.updateRememberedValue(navigate)
            rememberedValue = navigate
        }
        val onChannelClick = rememberedValue as (Int) -> Unit
        composer.endReplaceGroup()
        // The brand read sits outside the replace group, so it is never cached with the callback.
        // A null value is passed through to LiveTvScreen unchanged.
        LiveTvScreen(onChannelClick, brand = readStringState(this.state))
        if (isTraceInProgress())
            traceEventEnd()
    }
}

/**
 * The value the state holds now; read during composition, so a new value recomposes the reader.
 */
internal fun readStringState(state: State<String?>): String? = state.value
