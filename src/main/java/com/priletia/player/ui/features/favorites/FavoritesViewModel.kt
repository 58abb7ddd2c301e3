/*
 * Holds the favorites list for the screen and keeps it matched to the data source. Both operations
 * run on viewModelScope, so they are cancelled when the view model is cleared. A toggle writes
 * through the data source and then calls loadFavorites, so the published list comes from a fresh
 * read and not from a local edit.
 */
package com.priletia.player.ui.features.favorites

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.priletia.player.core.AppLogger

import dagger.hilt.android.lifecycle.HiltViewModel

import app.data.source.DataSource

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import model.Channel

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val channelRepository: DataSource
) : ViewModel() {
    /**
     * Only this class writes to the flow, and the screen reads it through the read-only view
     * below. It starts empty.
     */
    private val mutableFavorites = MutableStateFlow<List<Channel>>(emptyList())

    val favorites: StateFlow<List<Channel>> = mutableFavorites.asStateFlow()

    fun loadFavorites() {
        viewModelScope.launch {
            try {
                val list = channelRepository.getFavorites()
                mutableFavorites.value = list
                AppLogger.info("Loaded " + list.size + " favorites")
            } catch (e: Exception) {
                // On failure the last published list stays in place, so the screen keeps showing
                // what it had.
                AppLogger.error("Failed to load favorites", e)
            }
        }
    }

    fun toggleFavorite(channelId: Int) {
        viewModelScope.launch {
            try {
                // The returned state is only logged. The refresh below re-reads the whole list.
                val isFav = channelRepository.toggleFavorite(channelId)
                AppLogger.info("Favorite toggled: channel=" + channelId + " isFav=" + isFav)
                // Refresh so the list reflects the new favorite state
                loadFavorites()
            } catch (e: Exception) {
                AppLogger.error("Toggle favorite failed", e)
            }
        }
    }
}
