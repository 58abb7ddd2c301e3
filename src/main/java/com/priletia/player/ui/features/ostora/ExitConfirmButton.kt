/*
 * Draws a text button that, when pressed, sets the shared dialog flag to false and then runs the
 * caller's action; its label comes from OstoraHomeScreenLambdas.
 */
package com.priletia.player.ui.features.ostora

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

// TextButton that hides the dialog and then runs onClick.
private class ExitConfirmButton(
    private val onClick: () -> Unit,
    private val dialogShown: MutableState<Boolean>
)
{
    @Composable
    operator fun invoke()
    {
        // Remembered per onClick, so the handler is rebuilt only when the caller's action changes.
        val onConfirm = remember(onClick) {
            {
                setDialogShown(dialogShown, false)
                onClick()
            }
        }

        TextButton(
            onClick = onConfirm,
            content = OstoraHomeScreenLambdas.exitConfirmLambda
        )
    }
}
