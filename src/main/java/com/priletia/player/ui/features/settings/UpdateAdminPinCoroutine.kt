/*
 * Stores a new admin PIN through the settings ViewModel's preferences when invoked as a suspend
 * function.
 */
package com.priletia.player.ui.features.settings

import kotlinx.coroutines.CoroutineScope

internal class UpdateAdminPinCoroutine(
    private val viewModel: SettingsViewModel,
    private val pin: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.appPreferences.setAdminPin(pin)
    }
}
