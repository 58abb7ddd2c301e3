package com.priletia.player.ui.features.ostora

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.priletia.player.AppResources

/**
 * Composable text lambdas used by OstoraHomeScreen.
 */
internal object AppPreferences
{
    // Label of the TextButton in ActionButtonWithClick.
    val lambda1: @Composable RowScope.() -> Unit =
        @Composable {
            // stringResource is read during composition, so the label follows the current locale
            // and configuration on recomposition.
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId64))
        }

    // Label of the TextButton in ActionButtonWithoutClick.
    val lambda2: @Composable RowScope.() -> Unit =
        @Composable {
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId1))
        }

    // Same text as lambda1, without a RowScope receiver.
    val lambda3: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId64))
        }

    // Uses resourceId56 and has no RowScope receiver, so it fits content slots that take a plain
    // composable.
    val lambda4: @Composable () -> Unit =
        @Composable {
            Text(text = stringResource(id = AppResources.ResourceIds.resourceId56))
        }

}
