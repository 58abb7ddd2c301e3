/*
 * Loads the episodes of one series, derives its season numbers, and publishes the episodes shown
 * for the selected season. `loadEpisodes` stores the full list in `_episodes`, computes the
 * seasons, selects the first one, and then calls `applySeasonFilter`. After that, `selectSeason`
 * only re-filters the stored list and does not fetch again. Calling `selectSeason` before a load
 * has finished filters an empty list.
 */
package com.priletia.player.ui.features.series

import app.data.source.DataSource
import model.Channel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class SeriesEpisodesViewModel @Inject constructor(
    private val channelRepository: DataSource
) : ViewModel() {

    /**
     * Holds the full, unfiltered result of the last load. Every filtered list is derived from it,
     * so it must be set before `applySeasonFilter` runs.
     */
    private val _episodes = MutableStateFlow<List<Channel>>(emptyList())

    private val _filteredEpisodes = MutableStateFlow<List<Channel>>(emptyList())
    val filteredEpisodes: StateFlow<List<Channel>> = _filteredEpisodes.asStateFlow()

    private val _seasons = MutableStateFlow<List<Int>>(emptyList())
    val seasons: StateFlow<List<Int>> = _seasons.asStateFlow()

    private val _selectedSeason = MutableStateFlow<Int?>(null)
    val selectedSeason: StateFlow<Int?> = _selectedSeason.asStateFlow()

    /**
     * Starts as true, so the UI shows loading until the first `loadEpisodes` call finishes.
     */
    private val _isLoading = MutableStateFlow(true)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    fun loadEpisodes(seriesId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                val episodes = channelRepository.getEpisodesBySeries(seriesId)
                _episodes.value = episodes
                // Episodes without a season number add no season. For example, seasons 2, null, 1,
                // 2 give [1, 2].
                val groupedBySeason = episodes.mapNotNull { it.seasonNumber }.distinct().sortedBy { it }
                _seasons.value = groupedBySeason
                // This is null when no episode has a season number, and in that case the filter
                // lists every episode.
                _selectedSeason.value = groupedBySeason.firstOrNull()
                applySeasonFilter(_selectedSeason.value)
            } catch (_: Exception) {
                // Everything is cleared on failure, so no seasons or selection of an earlier
                // series stay in place.
                _episodes.value = emptyList()
                _seasons.value = emptyList()
                _selectedSeason.value = null
                _filteredEpisodes.value = emptyList()
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun selectSeason(season: Int?) {
        _selectedSeason.value = season
        applySeasonFilter(season)
    }

    // Without a season, all episodes are listed ordered by season, then episode.
    private fun applySeasonFilter(season: Int?) {
        val all = _episodes.value
        _filteredEpisodes.value = if (season == null) {
            all.sortedWith(
                compareBy(
                    { it.seasonNumber },
                    { it.episodeNumber }
                )
            )
        } else {
            // When a season is chosen, episodes with a null `seasonNumber` never match and are
            // left out.
            all
                .filter { it.seasonNumber == season }
                .sortedWith(compareBy { it.episodeNumber })
        }
    }
}
