/*
 * Builds the app's single Compose navigation host, which starts every launch at the activation
 * screen and, once the activation view model reports activation, moves to a first screen chosen
 * from flags derived from the running package name. An optional AppPreferences supplies a welcome
 * text flow that the activation, home and live TV routes all share. Without AppPreferences that
 * text stays null. Each other route hands the shared nav controller to a helper, then invokes the
 * lambda it returns with the composable scope and back-stack entry.
 */
package com.priletia.player.ui.navigation

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import com.priletia.player.MainActivity
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.ui.features.activation.ActivationScreen
import com.priletia.player.ui.features.activation.ActivationViewModel

/**
 * appPreferences defaults to null so the graph can be composed without preferences; welcomeAr is
 * then null for every route that receives it.
 */
@Composable
fun NavGraph(appPreferences: AppPreferences? = null) {
    // One controller is remembered across recompositions and passed to every route helper, so
    // navigation from any screen acts on this single back stack.
    val navController = rememberNavController()
    val context: Context = LocalContext.current

    // No stored setting feeds this flag: read from isActivated (false at first, then the stored
    // true) it would restart every start of an activated device, again and again.
    val loggedIn by if (appPreferences != null) {
        remember { mutableStateOf(false) }
    } else {
        remember { mutableStateOf(false) }
    }
    // Restart the activity once the flag is set
    LaunchedEffect(loggedIn) {
        if (loggedIn) {
            MainActivity.restartApp(context)
        }
    }

    // Each flag is an exact package-name match, so at most one is true. A package matching none
    // leaves all false, and the activation routing below then falls through to HomeRoute.
    val isPro = context.packageName == "com.priletia.player"
    val isUltimate = context.packageName == "com.priletia.player.ultimate"
    val isWarif = context.packageName == "com.warif.player"
    val isOstora = context.packageName == "com.ostora.pro"
    val isHotel = context.packageName == "com.priletia.player.hotel"
    val isMobile = context.packageName == "com.priletia.player.mobile"

    // The initial null means the first frames see null until the flow emits. The else branch wraps
    // null in remembered state so both branches yield a State<String?> for the delegate.
    val welcomeAr by if (appPreferences != null) {
        appPreferences.welcomeArFlow.collectAsState(initial = null)
    } else {
        remember { mutableStateOf<String?>(null) }
    }

    // The start is fixed to activation regardless of stored state, so even an activated device
    // passes through this route until the view model's state reports isActivated.
    val startDestination = com.priletia.player.ui.navigation.NavRoute.ActivationRoute.route

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = Modifier.background(Color.Black),
        builder = {
            composable(route = com.priletia.player.ui.navigation.NavRoute.ActivationRoute.route) {
                // The view model is scoped to this back-stack entry, so it is cleared when the
                // inclusive popUpTo below removes the entry.
                val viewModel: ActivationViewModel = hiltViewModel()
                val activationState by viewModel.state.collectAsState()

                // Keyed on isActivated, so the effect restarts only when the flag changes; while
                // it is false the block does nothing.
                LaunchedEffect(activationState.isActivated) {
                    if (activationState.isActivated) {
                        // Each flavor has its own first screen after activation
                        val destination = if (!isUltimate && !isWarif) {
                            if (isOstora) {
                                com.priletia.player.ui.navigation.NavRoute.HotelWelcomeRoute.route
                            } else if (isHotel) {
                                com.priletia.player.ui.navigation.NavRoute.PlayerRoute.createRoute(0)
                            } else {
                                com.priletia.player.ui.navigation.NavRoute.HomeRoute.route
                            }
                        } else {
                            com.priletia.player.ui.navigation.NavRoute.UltimateHomeRoute.route
                        }
                        navController.navigate(destination) {
                            // Removing activation itself means Back from the first screen leaves
                            // the graph instead of returning to activation.
                            popUpTo(com.priletia.player.ui.navigation.NavRoute.ActivationRoute.route) { inclusive = true }
                        }
                    }
                }

                // Once the flag flips, this entry draws nothing until the navigation above
                // replaces it.
                if (!activationState.isActivated) {
                    // onActivated is a no-op because the move forward is driven by the state flag
                    // in the effect, not by this callback.
                    ActivationScreen(
                        uiState = activationState,
                        onActivate = { viewModel.activate(it) },
                        onActivated = { },
                        welcomeAr
                    )
                }
            }

            composable(route = com.priletia.player.ui.navigation.NavRoute.HomeRoute.route) { HomeRouteContent(isHotel, navController, rememberUpdatedState(welcomeAr))(this, it) }

            composable(route = com.priletia.player.ui.navigation.NavRoute.UltimateHomeRoute.route) { UltimateHomeRouteContent(navController)(this, it) }

            composable(route = com.priletia.player.ui.navigation.NavRoute.HotelWelcomeRoute.route) {
                // Like the other helpers, this one returns a content lambda invoked at once with
                // this scope and entry; it also receives the Context captured at graph level.
                HotelWelcomeRouteContent(navController, context)(this, it)
            }

            composable(route = com.priletia.player.ui.navigation.NavRoute.LiveTvRoute.route) { LiveTvRoute(navController, rememberUpdatedState(welcomeAr))(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.MoviesRoute.route) { MoviesRoute(navController)(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.SeriesRoute.route) { SeriesRoute(navController)(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.FavoritesRoute.route) { FavoritesRoute(navController)(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.HistoryRoute.route) { HistoryRoute(navController)(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.OstoraHomeRoute.route) { OstoraHomeRoute(navController, context)(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.SettingsRoute.route) { SettingsDestination(navController)(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.AdminSettingsRoute.route) { AdminSettingsDestination(navController)(this, it) }
            composable(route = com.priletia.player.ui.navigation.NavRoute.PlaylistInfoRoute.route) { PlaylistInfoDestination(navController)(this, it) }

            composable(route = com.priletia.player.ui.navigation.NavRoute.ContinueWatchingRoute.route) { ContinueWatchingDestination(navController)(this, it) }

            composable(
                route = com.priletia.player.ui.navigation.NavRoute.EpgGuideRoute.route,
                arguments = listOf(navArgument("channelId") { type = NavType.IntType }, navArgument("channelName") { type = NavType.StringType })
            ) { EpgGuideDestination(navController)(this, it) }

            composable(
                route = com.priletia.player.ui.navigation.NavRoute.SeriesEpisodesRoute.route,
                arguments = listOf(navArgument("seriesId") { type = NavType.StringType }, navArgument("seriesName") { type = NavType.StringType })
            ) { SeriesEpisodesDestination(navController)(this, it) }

            composable(
                route = com.priletia.player.ui.navigation.NavRoute.PlayerRoute.route,
                arguments = listOf(
                    navArgument("channelId") { type = NavType.IntType },
                    navArgument("resumePosition") { type = NavType.LongType; defaultValue = 0L }
                )
            ) { PlayerRouteContent(navController)(this, it) }

            // ── Media Info Route ─────────────────────────────────
            composable(
                route = com.priletia.player.ui.navigation.NavRoute.MediaInfoRoute.route,
                arguments = listOf(
                    navArgument("channelId") { type = NavType.IntType },
                    navArgument("isSeries") { type = NavType.BoolType; defaultValue = false }
                )
            ) { MediaInfoRouteContent(navController)(this, it) }

            composable(route = com.priletia.player.ui.navigation.NavRoute.SearchRoute.route) { SearchDestination(navController)(this, it) }
        }
    )
}
