/*
 * Answers, from a Context, whether the app runs under the pro package name, whether the device is
 * a TV, and both at once.
 */
package com.priletia.player.core

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration

object PlatformChecker {
    fun isProPackage(context: Context): Boolean = context.packageName == "com.ostora.pro"

    fun isTelevision(context: Context): Boolean {
        val modeManager = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        // A null manager or another UI mode falls through to the system feature checks.
        if (modeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) return true
        val pm = context.packageManager
        return pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK) || pm.hasSystemFeature("android.hardware.type.television")
    }

    fun isProTelevision(context: Context): Boolean = isProPackage(context) && isTelevision(context)
}
