/*
 * Draws a hotel welcome page from the preferences the view model collects: a dimmed background
 * image, a logo, the hotel name, English and Arabic welcome texts, and a Continue button that
 * calls onContinue. Until the view model's syncDone flag is true, a spinner and a loading text
 * take the place of all of these except the background. When syncDone turns true, focus moves to
 * the Continue button, so a remote can press it at once.
 */
package com.priletia.player.ui.features.welcome

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage
import com.priletia.player.R
import com.priletia.player.data.local.datastore.AppPreferences

/**
 * The hotel's welcome: its background, logo, name and welcome texts as the last sync stored
 * them, then Continue.
 */
@Composable
fun HotelWelcomeScreen(
    onContinue: () -> Unit,
    viewModel: HotelWelcomeViewModel = hiltViewModel()
) {
    // The reads below use ?., so a null preferences, or a missing key, gives null for that value,
    // and the screen then hides or defaults that part.
    val preferences by viewModel.preferences.collectAsState()
    val syncDone by viewModel.syncDone.collectAsState()
    val focusRequester = remember { FocusRequester() }
    val hotelName = preferences?.get(AppPreferences.Keys.HOTEL_NAME)
    val welcomeEn = preferences?.get(AppPreferences.Keys.WELCOME_EN)
    val welcomeAr = preferences?.get(AppPreferences.Keys.WELCOME_AR)
    val logoUrl = preferences?.get(AppPreferences.Keys.LOGO_URL)
    val backgroundUrl = preferences?.get(AppPreferences.Keys.BACKGROUND_URL)

    // Keyed on syncDone, so the effect re-runs each time it changes but requests focus only when
    // it is true; runCatching swallows any exception from requestFocus instead of letting it
    // escape the effect.
    LaunchedEffect(syncDone) {
        if (syncDone) runCatching { focusRequester.requestFocus() }
    }

    // The near-black fill shows wherever no background image is drawn, and everything is centered
    // on it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF08080C)),
        contentAlignment = Alignment.Center
    ) {
        // A blank URL counts as missing, so no image is requested; the image is cropped to fill
        // the screen and drawn at 35% opacity over the fill.
        if (!backgroundUrl.isNullOrBlank()) {
            AsyncImage(
                model = backgroundUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.35f
            )
        }
        // The texts are shown once the sync has stored the hotel's latest settings.
        if (!syncDone) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                CircularProgressIndicator(color = Color(0xFFD4AF37))
                Spacer(Modifier.height(12.dp))
                Text(stringResource(R.string.welcome_loading), color = Color.White.copy(alpha = 0.7f))
            }
        } else {
            Column(
                modifier = Modifier.padding(48.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Center
            ) {
                // The logo and its spacer appear only together, so a missing logo leaves no gap;
                // hotelName is its content description and may be null.
                if (!logoUrl.isNullOrBlank()) {
                    AsyncImage(model = logoUrl, contentDescription = hotelName, modifier = Modifier.size(120.dp), contentScale = ContentScale.Fit)
                    Spacer(Modifier.height(16.dp))
                }
                // The default title replaces hotelName only when it is null, so an empty stored
                // name is shown as it is.
                Text(
                    hotelName ?: stringResource(R.string.welcome_default_title),
                    color = Color(0xFFFFD700),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
                // Each welcome text brings its own spacer, so a blank text adds neither text nor
                // gap.
                if (!welcomeEn.isNullOrBlank()) {
                    Spacer(Modifier.height(16.dp))
                    Text(welcomeEn, color = Color.White, fontSize = 20.sp, textAlign = TextAlign.Center)
                }
                // The Rtl text direction lays the Arabic text out right to left.
                if (!welcomeAr.isNullOrBlank()) {
                    Spacer(Modifier.height(12.dp))
                    Text(
                        welcomeAr,
                        color = Color.White,
                        style = TextStyle(fontSize = 20.sp, textAlign = TextAlign.Center, textDirection = TextDirection.Rtl)
                    )
                }
                Spacer(Modifier.height(32.dp))
                // This focusRequester is the one the effect above requests focus on.
                Button(onClick = onContinue, modifier = Modifier.focusRequester(focusRequester)) {
                    Text(stringResource(R.string.welcome_continue))
                }
            }
        }
    }
}
