/*
 * Renders the device activation form: a six-digit numeric code field, an activate button with a
 * loading spinner, an error line, and a version caption pinned to the bottom of the screen. The
 * typed code is the only local state; loading, error and activation status come solely from the
 * ActivationUiState passed in. Submitting hands the code to onActivate, and when uiState reports
 * activation an effect calls onActivated. Two layouts apply the same input rules: a side-by-side
 * row when the pro check passes, and a scrollable centered column otherwise.
 */
package com.priletia.player.ui.features.activation

import android.content.res.Configuration

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.priletia.player.R
import com.priletia.player.core.PlatformChecker
import com.priletia.player.ui.components.BrandLogo

/**
 * Apart from the code text, everything shown comes from the parameters. onActivate receives the
 * six-digit string, onActivated is invoked from an effect rather than during composition, and
 * brand is passed unchanged to BrandLogo in both layouts.
 */
@Composable
fun ActivationScreen(
    uiState: ActivationUiState,
    onActivate: (String) -> Unit,
    onActivated: () -> Unit,
    brand: String? = null
) {
    // Held with remember only, so the typed digits last as long as this composable stays in the
    // composition. Both layout branches read and write this same variable.
    var code by remember { mutableStateOf("") }
    val context = LocalContext.current
    val applicationId = context.packageName
    // True when the running package name equals one of three fixed application ids, or when
    // PlatformChecker.isProTelevision reports so for this context. It is recomputed on every
    // recomposition and selects the row layout below.
    val isProBuild = (
        applicationId == "com.examplebrand.player" ||
        applicationId == "com.examplebrand.player.hotel" ||
        applicationId == "com.otherbrand.player" ||
        PlatformChecker.isProTelevision(context)
    )

    // Keyed on isActivated, so the effect restarts only when that flag changes. A false-to-true
    // change calls onActivated once, and a state that is already activated on first composition
    // fires immediately. Going back to false does nothing.
    LaunchedEffect(uiState.isActivated) {
        if (uiState.isActivated) {
            onActivated()
        }
    }

    // The full-screen container centers the card and also hosts the version caption, which is
    // aligned separately to the bottom edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        // fillMaxWidth combined with the 32dp outer padding makes the card span the screen width
        // minus the margins in both layouts.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface
            )
        ) {
            // Read from the current configuration, so a rotation recomposes with the new value.
            // Only the column branch uses it, to size the logo.
            val isLandscape =
                LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (isProBuild) {
                // Compact side-by-side layout: logo on the left, form on the right
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights 0.4 and 0.6 split the row's content width. For 1000dp of content,
                    // the logo box gets about 400dp and the form about 600dp, and the form then
                    // loses 16dp more to its start padding.
                    Box(
                        modifier = Modifier.weight(0.4f),
                        contentAlignment = Alignment.Center
                    ) {
                        BrandLogo(
                            brand = brand,
                            usePalette = false,
                            size = 160
                        )
                    }
                    Column(
                        modifier = Modifier
                            .weight(0.6f)
                            .padding(start = 16.dp)
                    ) {
                        // The row layout leaves out the title and instructions texts shown in the
                        // column branch and goes straight to the subtitle.
                        Text(
                            text = stringResource(id = R.string.activation_subtitle),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.titleMedium
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        // NumberPassword brings up a numeric keypad, and the digits still show as
                        // typed because no visual transformation is set. The 8sp letter spacing
                        // spreads out the centered digits.
                        OutlinedTextField(
                            value = code,
                            onValueChange = {
                                if (it.length <= 6 && it.all { char -> char.isDigit() }) {
                                    // Reached only when the whole new value is at most six
                                    // characters and all digits; otherwise the edit is dropped and
                                    // the previous code stays. Typing a seventh digit into
                                    // "123456" is ignored, and pasting "12a4" leaves the field as
                                    // it was. Clearing to "" is accepted because all on an empty
                                    // string is true.
                                    code = it
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            textStyle = MaterialTheme.typography.headlineSmall.copy(
                                letterSpacing = 8.sp,
                                textAlign = TextAlign.Center
                            ),
                            label = { Text(stringResource(id = R.string.activation_code)) },
                            placeholder = { Text("000000") },
                            isError = uiState.error != null,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.NumberPassword,
                                imeAction = ImeAction.Done
                            ),
                            keyboardActions = KeyboardActions(
                                onDone = {
                                    if (code.length == 6 && !uiState.isLoading) {
                                        // The Done key submits only a full six-digit code and
                                        // not while a request is loading, matching the button's
                                        // enabled rule.
                                        onActivate(code)
                                    }
                                }
                            ),
                            singleLine = true
                        )
                        // Both this visibility and the field's isError follow uiState.error being
                        // non-null, so the error border and the message switch together.
                        AnimatedVisibility(visible = uiState.error != null) {
                            // The empty fallback keeps the text non-null while the exit animation
                            // still draws this content after error has become null.
                            Text(
                                text = uiState.error ?: "",
                                modifier = Modifier.padding(top = 4.dp),
                                color = MaterialTheme.colorScheme.error,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                        Spacer(modifier = Modifier.height(16.dp))
                        // Enabled only with exactly six digits and no request in flight. "12345"
                        // leaves it disabled, while "123456" enables it until isLoading turns
                        // true.
                        Button(
                            onClick = { onActivate(code) },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(48.dp),
                            enabled = code.length == 6 && !uiState.isLoading,
                            shape = RoundedCornerShape(8.dp)
                        ) {
                            // While loading, the spinner replaces the label inside the same fixed
                            // 48dp button, so the button's height does not jump.
                            if (uiState.isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(24.dp),
                                    color = MaterialTheme.colorScheme.onPrimary,
                                    strokeWidth = 2.dp
                                )
                            } else {
                                Text(
                                    text = stringResource(id = R.string.activate),
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        }
                    }
                }
            } else {
                // Vertical scroll keeps the taller column reachable when the card is shorter than
                // its content, which here includes a title, instructions and a logo up to 200dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(24.dp)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The logo shrinks to 100 in landscape, where height is scarce, and uses 200
                    // in portrait.
                    BrandLogo(
                        brand = brand,
                        usePalette = false,
                        size = if (isLandscape) 100 else 200
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    Text(
                        text = stringResource(id = R.string.activation_title),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Black,
                        style = MaterialTheme.typography.headlineMedium
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = stringResource(id = R.string.activation_subtitle),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.titleMedium
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    // Only this text sets centered alignment; the title and subtitle rely on the
                    // column's horizontal centering instead.
                    Text(
                        text = stringResource(id = R.string.activation_instructions),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // Uses the same filtering, keyboard and submit rules as the row branch's
                    // field. A change to the accepted length or character set must be made in both
                    // places to keep the two layouts consistent.
                    OutlinedTextField(
                        value = code,
                        onValueChange = {
                            if (it.length <= 6 && it.all { char -> char.isDigit() }) {
                                code = it
                            }
                        },
                        modifier = Modifier.fillMaxWidth(),
                        textStyle = MaterialTheme.typography.headlineSmall.copy(
                            letterSpacing = 8.sp,
                            textAlign = TextAlign.Center
                        ),
                        label = { Text(stringResource(id = R.string.activation_code)) },
                        placeholder = { Text("000000") },
                        isError = uiState.error != null,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.NumberPassword,
                            imeAction = ImeAction.Done
                        ),
                        keyboardActions = KeyboardActions(
                            onDone = {
                                if (code.length == 6 && !uiState.isLoading) {
                                    // Uses the same guard as the button below.
                                    onActivate(code)
                                }
                            }
                        ),
                        singleLine = true
                    )
                    // Shows the same error display as the row branch, below the field, whenever
                    // uiState.error is set.
                    AnimatedVisibility(visible = uiState.error != null) {
                        Text(
                            text = uiState.error ?: "",
                            modifier = Modifier.padding(top = 4.dp),
                            color = MaterialTheme.colorScheme.error,
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // Uses the same enabled rule as the row branch; the only difference is the
                    // spacer above, which is 24dp here versus 16dp there.
                    Button(
                        onClick = { onActivate(code) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        enabled = code.length == 6 && !uiState.isLoading,
                        shape = RoundedCornerShape(8.dp)
                    ) {
                        if (uiState.isLoading) {
                            CircularProgressIndicator(
                                modifier = Modifier.size(24.dp),
                                color = MaterialTheme.colorScheme.onPrimary,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                text = stringResource(id = R.string.activate),
                                style = MaterialTheme.typography.titleMedium
                            )
                        }
                    }
                }
            }
        }
        // Formats the version_info string resource with two fixed arguments and draws it at 30%
        // opacity at the bottom center of the box. Because it sits outside the card, it appears in
        // both layouts.
        Text(
            text = stringResource(
                id = R.string.version_info,
                "8.6.1-sampletv",
                "2026-11-16 14:02 (GMT+3)"
            ),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.3f),
            style = MaterialTheme.typography.labelSmall
        )
    }
}
