/*
 * Deletes all stored channels and playlists, clears preferences, then resets the activation UI
 * state.
 */
package com.priletia.player.ui.features.activation

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun ActivationViewModel.logout() {
    viewModelScope.launch {
        channelDao.deleteAll()
        playlistDao.deleteAll()
        appPreferences.clearAll()
        _uiState.value = ActivationUiState()
    }
}
