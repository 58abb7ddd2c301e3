package com.priletia.player.ui.features.ostora

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.priletia.player.AppResources

/**
 * Composable text lambdas used by OstoraHomeScreen.
 */
internal object OstoraHomeScreenLambdas
{
    // Label of the TextButton in ExitConfirmButton.
    val exitConfirmLambda: @Composable RowScope.() -> Unit =
        @Composable {
            // stringResource is read during composition, so the label follows the current locale
            // and configuration on recomposition.
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId64))
        }

    // Label of the TextButton in ExitDismissButton.
    val exitDismissLambda: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId1))
        }

    // Same text as exitConfirmLambda, without a RowScope receiver.
    val exitTitleLambda: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId64))
        }

    // Uses resourceId56 and has no RowScope receiver, so it fits content slots that take a plain
    // composable.
    val exitMessageLambda: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId56))
        }

}
