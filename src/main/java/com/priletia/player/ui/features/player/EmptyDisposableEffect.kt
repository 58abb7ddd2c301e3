package com.priletia.player.ui.features.player

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable effect result that does nothing on dispose.
 */
class EmptyDisposableEffect : DisposableEffectResult {
    /**
     * Nothing to undo here, but an effect must still return a result.
     */
    override fun dispose() {}
}
