/*
 * Composable callable object wrapping a dismiss text button for a dialog whose visibility is held
 * in a shared MutableState.
 */
package com.priletia.player.ui.features.ostora

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// TextButton that only hides the dialog.
private class ExitDismissButton(
    private val dialogShown: MutableState<Boolean>
)
{
    @Composable
    operator fun invoke()
    {
        // Remembered without keys, so the handler built on first composition is kept across
        // recompositions.
        val onDismiss = remember {
            {
                setDialogShown(dialogShown, false)
                Unit
            }
        }

        TextButton(
            onClick = onDismiss,
            content = OstoraHomeScreenLambdas.exitDismissLambda
        )
    }
}
