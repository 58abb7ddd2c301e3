/*
 * Starts a full sync as soon as the view model is created and flips `syncDone` to true when the
 * sync returns or throws. App preferences are also exposed as a state flow.
 */
package com.priletia.player.ui.features.welcome

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.source.SyncSource

import com.priletia.player.data.local.datastore.AppPreferences

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class HotelWelcomeViewModel @Inject constructor(
    private val syncRepository: SyncSource,
    appPreferences: AppPreferences,
    @ApplicationContext private val context: Context
) : ViewModel() {
    /**
     * Eager sharing starts collecting immediately in `viewModelScope`, and the value is null until
     * the first emission, so observers must handle null.
     */
    val preferences = appPreferences.preferencesFlow.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )
    private val mutableSyncDone: MutableStateFlow<Boolean>
    val syncDone: StateFlow<Boolean>
    private val mutableLoading: MutableStateFlow<Boolean>
    private val loading: StateFlow<Boolean>

    /**
     * The flows are assigned before the coroutine launches, so the coroutine always writes to an
     * initialized field.
     */
    init {
        mutableSyncDone = MutableStateFlow(false)
        syncDone = mutableSyncDone.asStateFlow()
        mutableLoading = MutableStateFlow(false)
        loading = mutableLoading.asStateFlow()

        // Runs in `viewModelScope`, so it is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                syncRepository.fullSync()
            } catch (e: Exception) {
                // Sync failures are ignored; the flag below is set either way
            }
            // Observers cannot tell from `syncDone` whether the sync succeeded.
            mutableSyncDone.value = true
        }
    }
}
