/*
 * Disposable effect result whose dispose call unregisters the activity-wide key event listener by
 * passing null.
 */
package com.priletia.player.ui.features.player

import androidx.compose.runtime.DisposableEffectResult
import com.priletia.player.MainActivity

/**
 * Clears the activity's key event listener.
 */
class ActivityReleaseEffect : DisposableEffectResult {
    override fun dispose() {
        MainActivity.setKeyEventListener(null)
    }
}
