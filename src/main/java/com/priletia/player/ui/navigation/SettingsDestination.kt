/*
 * Drives the settings screen. It gets a Hilt-provided SettingsViewModel from the current
 * ViewModelStoreOwner, starts collecting the view model's logout events, and passes SettingsScreen
 * callbacks for the admin page, the playlist info page and logout. Logout takes two steps: the
 * callback only calls the view model, and when logoutEvent later emits, LogoutEventCollector
 * navigates to activation. Each callback is cached in composition and rebuilt only when the view
 * model or navController instance it captures changes.
 */
package com.priletia.player.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.priletia.player.ui.features.settings.SettingsScreen
import com.priletia.player.ui.features.settings.SettingsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SettingsDestination(private val navController: NavHostController) {
    companion object {
        /**
         * Both forward navigations use fixed routes with no arguments and push onto the current
         * stack, so popping from those screens returns to settings.
         */
        private fun navigateToAdminSettings(navController: NavHostController) {
            navController.navigate(NavRoute.AdminSettingsRoute.route)
        }

        private fun navigateToPlaylistInfo(navController: NavHostController) {
            navController.navigate(NavRoute.PlaylistInfoRoute.route)
        }

        /**
         * Logout only asks the view model; the navigation happens later, when logoutEvent emits.
         */
        private fun triggerLogout(viewModel: SettingsViewModel) {
            viewModel.logout()
        }
    }

    /**
     * Every emission of logoutEvent navigates again, whatever its value, so repeated emissions push
     * activation repeatedly.
     */
    class LogoutEventCollector(private val navController: NavHostController) : FlowCollector<Unit> {
        /**
         * Each value from logoutEvent is forwarded to onLoggedOut. Collection stays suspended
         * between emissions for as long as the collecting coroutine runs.
         */
        override suspend fun emit(unit: Unit) {
            onLoggedOut(unit)
        }

        fun onLoggedOut(unit: Unit) {
            navController.navigate(NavRoute.ActivationRoute.route) { navigateAndPopUp(this) }
        }

        // Clears the whole back stack before navigating.
        private fun navigateAndPopUp(navOptionsBuilder: NavOptionsBuilder) {
            navOptionsBuilder.popUpTo(0) {
                setPopUpInclusive(this)
            }
        }

        /**
         * Setting inclusive to true makes popUpTo remove its target destination as well, not just
         * the entries above it.
         */
        private fun setPopUpInclusive(popUpToBuilder: PopUpToBuilder) {
            popUpToBuilder.inclusive = true
        }
    }

    @Composable
    operator fun invoke(animatedContentScope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        val composer = currentComposer
        val i = 0 // the change flags the trace lines report
        if (isTraceInProgress()) {
            traceEventStart(-446008459, i, -1, "com.priletia.player.ui.navigation.NavGraph.<anonymous>.<anonymous>.<anonymous> (NavGraph.kt:186)")
        }
        // The outer group is opened before the owner lookup and closed inside the let, after the
        // view model is obtained. The throw at the end is reached only when no owner is present.
        composer.startReplaceableGroup(1890788296)
        LocalViewModelStoreOwner.current?.let { viewModelStoreOwner ->
            composer.startReplaceableGroup(1729797275)
            // hiltViewModel scopes the view model to this owner, so recompositions get the same
            // SettingsViewModel instance back.
            val settingsViewModel = hiltViewModel<SettingsViewModel>(viewModelStoreOwner)
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.startReplaceGroup(-1565685211)
            // The effect lambda captures both the view model and navController, so it is rebuilt
            // if either instance changes.
            val changedInstanceEffect = composer.changedInstance(settingsViewModel) or composer.changedInstance(navController)
            var rememberedEffect = composer.rememberedValue()
            if (changedInstanceEffect || rememberedEffect == Composer.Empty) {
                val effect: suspend CoroutineScope.() -> Unit = {
                    settingsViewModel.logoutEvent.collect(SettingsDestination.LogoutEventCollector(navController))
                }
                composer.updateRememberedValue(effect)
                rememberedEffect = effect
            }
            val logoutEffect = rememberedEffect as suspend CoroutineScope.() -> Unit
            composer.endReplaceGroup()
            // Keyed on Unit, the effect starts once when this destination enters composition and
            // is cancelled when it leaves. A lambda rebuilt on a later recomposition does not
            // restart it, so the first collector keeps running.
            LaunchedEffect(Unit, logoutEffect)
            composer.startReplaceGroup(-1565675730)
            val changedInstance = composer.changedInstance(navController)
            var rememberedValue = composer.rememberedValue()
            if (changedInstance || rememberedValue == Composer.Empty) {
                val lambda: () -> Unit = { navigateToAdminSettings(navController) }
                composer.updateRememberedValue(lambda)
                rememberedValue = lambda
            }
            val onNavigateAdmin = rememberedValue as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1565672563)
            val changedInstance2 = composer.changedInstance(navController)
            var rememberedValue2 = composer.rememberedValue()
            if (changedInstance2 || rememberedValue2 == Composer.Empty) {
                val lambda2: () -> Unit = { navigateToPlaylistInfo(navController) }
                composer.updateRememberedValue(lambda2)
                rememberedValue2 = lambda2
            }
            val onNavigatePlaylistInfo = rememberedValue2 as () -> Unit
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1565669962)
            // The logout lambda depends only on the view model, so its cache key is
            // settingsViewModel rather than navController.
            val changedInstance3 = composer.changedInstance(settingsViewModel)
            var rememberedValue3 = composer.rememberedValue()
            if (changedInstance3 || rememberedValue3 == Composer.Empty) {
                val lambda3: () -> Unit = { triggerLogout(settingsViewModel) }
                composer.updateRememberedValue(lambda3)
                rememberedValue3 = lambda3
            }
            val onLogout = rememberedValue3 as () -> Unit
            composer.endReplaceGroup()
            // The view model is passed too, so the screen works with the same instance whose
            // logoutEvent is collected above.
            SettingsScreen(onNavigateAdmin, onNavigatePlaylistInfo, onLogout, settingsViewModel)
            if (isTraceInProgress()) {
                traceEventEnd()
                return
            }
            return
        }
        // Thrown when LocalViewModelStoreOwner provides no owner, because the view model cannot be
        // obtained without one.
        throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
}
