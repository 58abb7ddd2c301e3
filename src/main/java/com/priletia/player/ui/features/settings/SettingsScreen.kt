/*
 * Draws the settings screen for SettingsViewModel as one vertically scrolling column of cards. Six
 * view-model flows feed it, and remembered local flags drive three dialogs: logout, language and
 * diagnostics. Two more dialogs, the passcode prompt and AddPlaylistDialog, open only from flags
 * in uiState. For those, the screen just forwards clicks and input through showPasscodePrompt,
 * verifyPasscode, submitAddPlaylist and dismissDialog. Sleep timer, adult PIN and auto-play show
 * values read from flows and change only through view-model calls. SettingsCardRow gives the
 * clickable cards a shared icon, title and subtitle layout.
 */
package com.priletia.player.ui.features.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.priletia.player.R

// Choices of the language dialog: the stored code and its label.
private val languageOptions = listOf(
    "en" to R.string.settings_language_english,
    "ar" to R.string.settings_language_arabic,
    "fr" to R.string.settings_language_french,
    "tr" to R.string.settings_language_turkish,
    "es" to R.string.settings_language_spanish,
    "de" to R.string.settings_language_german,
)

// Minutes offered for the sleep timer; 0 switches it off.
private val sleepTimerOptions = listOf(0, 15, 30, 60, 90, 120)

/**
 * Several Material3 components used below are marked experimental, so the screen opts in once for
 * all of them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen(
    onNavigateAdmin: () -> Unit,
    onNavigatePlaylistInfo: () -> Unit,
    onLogout: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // Each collectAsState read recomposes the screen when its flow emits. The chips, the PIN line
    // and the switch therefore reflect the view model's values, not the last click.
    val uiState by viewModel.uiState.collectAsState()
    val sleepTimer by viewModel.sleepTimerFlow.collectAsState()
    val adultPin by viewModel.adultPinFlow.collectAsState()
    val autoPlayNext by viewModel.autoPlayNextFlow.collectAsState()
    val translateResult by viewModel.translateResult.collectAsState()
    val dbStatus by viewModel.dbStatus.collectAsState()
    // These flags live in remember, so they survive recomposition but reset once the screen leaves
    // composition. Unlike the uiState flags, the view model never sees them.
    var showLogoutDialog by remember { mutableStateOf(false) }
    var showLanguageDialog by remember { mutableStateOf(false) }
    var showDiagnostics by remember { mutableStateOf(false) }
    // Starts as en each time the screen enters composition and is not read from any stored
    // setting, so the language dialog preselects that code until the user picks another.
    var selectedLanguage by remember { mutableStateOf("en") }
    // Held at screen level rather than inside the passcode dialog, so typed text stays in place
    // after the dialog is dismissed and reopened.
    var passcode by remember { mutableStateOf("") }
    var newAdultPin by remember { mutableStateOf("") }

    // Logout asks first; only the confirm button logs out.
    if (showLogoutDialog) {
        // Tapping outside and Cancel both just clear showLogoutDialog. The confirm button clears
        // it before calling onLogout, so the dialog is gone when navigation starts.
        AlertDialog(
            onDismissRequest = { showLogoutDialog = false },
            title = { Text(stringResource(R.string.settings_logout_dialog_title)) },
            text = { Text(stringResource(R.string.settings_logout_dialog_message)) },
            confirmButton = {
                TextButton(onClick = {
                    showLogoutDialog = false
                    onLogout()
                }) { Text(stringResource(R.string.settings_logout_confirm)) }
            },
            dismissButton = {
                TextButton(onClick = { showLogoutDialog = false }) { Text(stringResource(R.string.settings_cancel)) }
            }
        )
    }

    // The chosen language is stored and the app restarts in it.
    if (showLanguageDialog) {
        // Picking a row or its radio button only changes selectedLanguage. Cancel or tapping
        // outside closes the dialog without calling the view model, and the picked code stays in
        // selectedLanguage for the next opening.
        AlertDialog(
            onDismissRequest = { showLanguageDialog = false },
            text = {
                Column {
                    // Each pair is destructured into the stored code and the string resource id
                    // used for its label.
                    languageOptions.forEach { (code, label) ->
                        DropdownMenuItem(
                            text = { Text(stringResource(label)) },
                            onClick = { selectedLanguage = code },
                            leadingIcon = { RadioButton(selected = selectedLanguage == code, onClick = { selectedLanguage = code }) }
                        )
                    }
                }
            },
            confirmButton = {
                TextButton(onClick = {
                    showLanguageDialog = false
                    viewModel.setAppLanguage(selectedLanguage)
                }) { Text(stringResource(R.string.settings_language_apply)) }
            },
            dismissButton = {
                TextButton(onClick = { showLanguageDialog = false }) { Text(stringResource(R.string.settings_cancel)) }
            }
        )
    }

    // Results of "Test API" and "Check DB".
    if (showDiagnostics) {
        // listOfNotNull drops whichever result is still null, and joinToString puts a blank line
        // between the rest. Both null gives empty text, and one present gives just that one. The
        // dialog opens in the same click that requests the check, and its text follows the two
        // flows as they emit.
        AlertDialog(
            onDismissRequest = { showDiagnostics = false },
            title = { Text(stringResource(R.string.settings_diagnostics_title)) },
            text = { Text(listOfNotNull(translateResult, dbStatus).joinToString("\n\n")) },
            confirmButton = {
                TextButton(onClick = { showDiagnostics = false }) { Text(stringResource(R.string.settings_ok)) }
            }
        )
    }

    // verticalScroll lets the cards scroll as a whole, and spacedBy puts 12 dp between every
    // child, including the diagnostics row.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Opens the admin area through onNavigateAdmin directly from the card click.
        Card(onClick = onNavigateAdmin, modifier = Modifier.fillMaxWidth()) {
            SettingsCardRow(Icons.Default.Settings, stringResource(R.string.settings_admin_title), stringResource(R.string.settings_admin_subtitle))
        }

        // Add playlist: passcode first, then the form, then the backend.
        Card(onClick = { viewModel.showPasscodePrompt() }, modifier = Modifier.fillMaxWidth()) {
            SettingsCardRow(Icons.AutoMirrored.Filled.List, stringResource(R.string.settings_add_playlist_title), stringResource(R.string.settings_add_playlist_subtitle))
            // The success message shows under the card whatever dialog is open.
            uiState.success?.let {
                Text(it, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp), color = MaterialTheme.colorScheme.primary)
            }
            // Errors show here only when neither dialog is open, because each dialog prints
            // uiState.error itself. Without this check the same error would appear twice.
            if (!uiState.showPasscodeDialog && !uiState.showUrlDialog) {
                uiState.error?.let {
                    Text(it, modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 12.dp), color = MaterialTheme.colorScheme.error)
                }
            }
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.settings_sleep_timer_title), style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(8.dp))
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // A chip is selected when sleepTimerFlow equals its minutes, so after a tap
                    // the highlight moves only once setSleepTimer leads to a new value on the
                    // flow.
                    sleepTimerOptions.forEach { minutes ->
                        FilterChip(
                            selected = sleepTimer == minutes,
                            onClick = { viewModel.setSleepTimer(minutes) },
                            label = {
                                Text(if (minutes == 0) stringResource(R.string.settings_sleep_timer_off) else stringResource(R.string.settings_sleep_timer_minutes, minutes))
                            }
                        )
                    }
                }
            }
        }

        // Visibility belongs to uiState. Both dismissal paths call dismissDialog, and OK passes
        // the typed text to verifyPasscode without closing anything here.
        if (uiState.showPasscodeDialog) {
            AlertDialog(
                onDismissRequest = { viewModel.dismissDialog() },
                text = {
                    Column {
                        // The number keyboard is only a hint and the masking only changes display.
                        // The text is not filtered, so whatever was typed reaches verifyPasscode
                        // as it stands.
                        OutlinedTextField(
                            value = passcode,
                            onValueChange = { passcode = it },
                            label = { Text(stringResource(R.string.settings_passcode_label)) },
                            singleLine = true,
                            visualTransformation = PasswordVisualTransformation(),
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword)
                        )
                        uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                    }
                },
                confirmButton = {
                    TextButton(onClick = { viewModel.verifyPasscode(passcode) }) { Text(stringResource(R.string.settings_ok)) }
                },
                dismissButton = {
                    TextButton(onClick = { viewModel.dismissDialog() }) { Text(stringResource(R.string.settings_cancel)) }
                }
            )
        }

        // AddPlaylistDialog keeps its form fields in its own remember, so they are cleared
        // whenever showUrlDialog turns false and the dialog leaves composition.
        if (uiState.showUrlDialog) {
            AddPlaylistDialog(uiState, viewModel)
        }

        Card(onClick = onNavigatePlaylistInfo, modifier = Modifier.fillMaxWidth()) {
            SettingsCardRow(Icons.Default.Info, stringResource(R.string.settings_playlist_info_title), stringResource(R.string.settings_playlist_info_subtitle))
        }

        // Opens the language dialog. The card's title is the settings_language_english string and
        // does not change with the chosen language.
        Card(onClick = { showLanguageDialog = true }, modifier = Modifier.fillMaxWidth()) {
            SettingsCardRow(Icons.Default.Language, stringResource(R.string.settings_language_english), stringResource(R.string.settings_language_description))
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.padding(16.dp)) {
                Text(stringResource(R.string.settings_adult_pin_title), style = MaterialTheme.typography.titleMedium)
                // A null adultPin falls back to a fixed placeholder in this text. The field below
                // edits only newAdultPin, not this value.
                Text(stringResource(R.string.settings_adult_pin_current, adultPin ?: "0000"), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Non-digits are dropped and the text is cut to four characters. Pasting
                    // 12a345 keeps 12345, and take(4) then leaves 1234.
                    OutlinedTextField(
                        value = newAdultPin,
                        onValueChange = { value -> newAdultPin = value.filter { it.isDigit() }.take(4) },
                        label = { Text(stringResource(R.string.settings_adult_pin_new)) },
                        singleLine = true,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        modifier = Modifier.weight(1f)
                    )
                    Spacer(Modifier.width(12.dp))
                    // Enabled only at exactly four digits. After the save the field is cleared,
                    // which disables the button again until four new digits are entered.
                    OutlinedButton(
                        onClick = {
                            viewModel.updateAdultPin(newAdultPin)
                            newAdultPin = ""
                        },
                        enabled = newAdultPin.length == 4
                    ) { Text(stringResource(R.string.settings_save)) }
                }
            }
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(stringResource(R.string.settings_auto_play_title), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(R.string.settings_auto_play_subtitle), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // The switch ignores the new checked value and calls toggleAutoPlayNext. Because
                // checked comes from autoPlayNextFlow, the switch moves only when that flow emits.
                Switch(checked = autoPlayNext, onCheckedChange = { viewModel.toggleAutoPlayNext() })
            }
        }

        Card(modifier = Modifier.fillMaxWidth()) {
            Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Default.Info, stringResource(R.string.settings_about_title), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                    Spacer(Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(stringResource(R.string.settings_about_title), color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.titleMedium)
                        Text(stringResource(R.string.settings_version_label) + " v8.6.1-acme", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                    }
                }
                Spacer(Modifier.height(8.dp))
                Text(stringResource(R.string.settings_about_footer), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
        }

        // Diagnostics: the translate endpoint and the channel table (read only).
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Each button starts its check and opens the diagnostics dialog in the same click,
            // without waiting for the result.
            OutlinedButton(onClick = {
                viewModel.testTranslate()
                showDiagnostics = true
            }) { Text("Test API") }
            OutlinedButton(onClick = {
                viewModel.checkDbState()
                showDiagnostics = true
            }) { Text("Check DB") }
        }

        // Opens the confirmation dialog instead of logging out directly. The error container
        // colors set this card apart from the others.
        Card(
            onClick = { showLogoutDialog = true },
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)
        ) {
            // onErrorContainer is passed for both title and subtitle, and the icon takes the
            // subtitle color, so the whole row matches the container.
            SettingsCardRow(
                Icons.AutoMirrored.Filled.ExitToApp,
                stringResource(R.string.settings_logout_title),
                stringResource(R.string.settings_logout_subtitle),
                MaterialTheme.colorScheme.onErrorContainer,
                MaterialTheme.colorScheme.onErrorContainer
            )
        }
    }
}

/**
 * Collects a new playlist's fields and hands them to submitAddPlaylist. The type starts as m3u,
 * and the username and password fields appear only for xtream. Visibility is owned by uiState and
 * closed through dismissDialog.
 */
@Composable
private fun AddPlaylistDialog(uiState: AddPlaylistUiState, viewModel: SettingsViewModel) {
    var name by remember { mutableStateOf("") }
    var url by remember { mutableStateOf("") }
    var type by remember { mutableStateOf("m3u") }
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var epgUrl by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = { viewModel.dismissDialog() },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text(stringResource(R.string.settings_playlist_name_label)) }, singleLine = true)
                OutlinedTextField(value = url, onValueChange = { url = it }, label = { Text(stringResource(R.string.settings_url_label)) }, singleLine = true)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("m3u", "xtream").forEach { option ->
                        FilterChip(selected = type == option, onClick = { type = option }, label = { Text(option) })
                    }
                }
                // Switching back to m3u hides the two fields but keeps their text. A username
                // entered under xtream is still passed on submit after choosing m3u.
                if (type == "xtream") {
                    OutlinedTextField(value = username, onValueChange = { username = it }, label = { Text(stringResource(R.string.settings_username_label)) }, singleLine = true)
                    OutlinedTextField(value = password, onValueChange = { password = it }, label = { Text(stringResource(R.string.settings_password_label)) }, singleLine = true, visualTransformation = PasswordVisualTransformation())
                }
                OutlinedTextField(value = epgUrl, onValueChange = { epgUrl = it }, label = { Text(stringResource(R.string.settings_epg_label)) }, singleLine = true)
                // The uiState error is shown inside the dialog, while the card behind hides its
                // own copy as long as this dialog is open.
                uiState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            }
        },
        confirmButton = {
            TextButton(
                onClick = {
                    viewModel.submitAddPlaylist(name, url, type, username.ifBlank { null }, password.ifBlank { null }, epgUrl.ifBlank { null })
                },
                enabled = !uiState.isLoading
            ) {
                // While uiState.isLoading is true, the button is disabled and shows an 18 dp
                // spinner in place of its label. On submit, name, url and type pass as typed,
                // while username, password and epgUrl become null when blank.
                if (uiState.isLoading) CircularProgressIndicator(modifier = Modifier.size(18.dp)) else Text(stringResource(R.string.settings_add_playlist_submit))
            }
        },
        dismissButton = {
            TextButton(onClick = { viewModel.dismissDialog() }) { Text(stringResource(R.string.settings_cancel)) }
        }
    )
}

// One card line: icon, then the title over the subtitle.
@Composable
private fun SettingsCardRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    subtitleColor: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    // The icon uses the title as its content description and is tinted with subtitleColor.
    // weight(1f) lets the text column take the width left after the icon and spacer.
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, title, tint = subtitleColor)
        Spacer(Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(title, color = titleColor, style = MaterialTheme.typography.titleMedium)
            Text(subtitle, color = subtitleColor, style = MaterialTheme.typography.bodySmall)
        }
    }
}
