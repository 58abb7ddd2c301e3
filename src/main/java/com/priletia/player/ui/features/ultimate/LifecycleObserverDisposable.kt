/*
 * Disposal result that removes the stored observer from the owner's lifecycle, which stops its
 * lifecycle event callbacks once the effect leaves composition.
 */
package com.priletia.player.ui.features.ultimate

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleObserverDisposable(val lifecycleOwner: LifecycleOwner, val observer: LifecycleEventObserver) : DisposableEffectResult {
    public override fun dispose() {
        this.lifecycleOwner.lifecycle.removeObserver(this.observer)
    }
}
