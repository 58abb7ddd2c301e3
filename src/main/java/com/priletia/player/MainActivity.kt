package com.priletia.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.compose.setContent
import com.priletia.player.data.local.datastore.AppPreferences
import com.priletia.player.ui.navigation.NavGraph
import com.priletia.player.ui.theme.RoseProTheme

/**
 * Hosts the navigation graph. MainActivityBase injects appPreferences before onCreate.
 */
class MainActivity : MainActivityBase() {

    lateinit var appPreferences: AppPreferences

    // Every screen shows in the stored language; a change restarts this activity to apply it.
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(withStoredLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RoseProTheme {
                NavGraph(appPreferences)
            }
        }
    }

    // The registered listener (the player) sees each key event first; an event it returns true
    // for is consumed, any other is dispatched as usual (so Back still reaches a BackHandler).
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (keyEventListener?.invoke(event) == true) return true
        return super.dispatchKeyEvent(event)
    }

    companion object {
        private var keyEventListener: ((KeyEvent) -> Boolean)? = null

        /** One listener at a time; it returns true for the events it handled. Null removes it. */
        @JvmStatic
        fun setKeyEventListener(listener: ((KeyEvent) -> Boolean)?) {
            keyEventListener = listener
        }

        /** Starts MainActivity from any context (the application's too). */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** Restarts the task with a new MainActivity, so it reads the stored settings afresh. */
        @JvmStatic
        fun restartApp(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
