/*
 * Holds the admin settings screen's composable content blocks as values on one object, so callers
 * pass the same lambda instance into slot parameters instead of writing the content inline. The
 * receiver type decides where each block fits. RowScope blocks go into row-based slots such as
 * button content, ColumnScope blocks go into column-based slots such as card content, and
 * receiverless blocks go into plain composable slots. The blocks keep no state and read only theme
 * values and string resources at composition time.
 */
package com.priletia.player.ui.features.settings.admin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.priletia.player.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack

/** Reusable composable content blocks (icons, button labels, info cards) of the admin settings screen. */
object AdminSettingsScreenLambdas {
    /**
     * Shows the auto-mirrored back arrow, which flips in right-to-left layouts. It carries a
     * resource-based content description for accessibility and the onBackground tint so it stands
     * out against the screen background.
     */
    val adminIconLambda: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.admin_settings_icon_description),
            tint = MaterialTheme.colorScheme.onBackground
        )
    }

    /**
     * Some labels here are literal text and others come from string resources, so only the
     * resource-based ones follow the device locale.
     */
    val autoDetectLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Auto Detect (IP)")
    }

    val selectCityManuallyLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Select City Manually")
    }

    val changeDateTimeLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Change Date & Time")
    }

    val syncNowLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.first_button_label))
    }

    val networkSettingsLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Network Settings")
    }

    /**
     * Has no receiver, unlike the button labels, so it fits a slot typed as a plain composable
     * lambda.
     */
    val kioskModeLambda: @Composable () -> Unit = {
        Text(stringResource(R.string.detail_text))
    }

    val changePinLambda: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.second_button_label))
    }

    /**
     * All three cards share one layout: 16 dp inner padding, a bold titleMedium title, an 8 dp
     * gap, then a bodyMedium description in onSurfaceVariant so it reads as secondary text. Only
     * the string resources differ.
     */
    val kioskCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.third_card_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.third_card_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    val weatherCityCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.first_card_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.first_card_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    val dateNetworkCardLambda: @Composable ColumnScope.() -> Unit = {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = stringResource(R.string.second_card_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.second_card_description),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }

    val cancelLambda: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.text_button_label))
    }

    /**
     * Receiverless like kioskModeLambda, so it cannot go into a RowScope or ColumnScope slot.
     */
    val selectCityLambda: @Composable () -> Unit = {
        Text(text = "Select City")
    }
}
