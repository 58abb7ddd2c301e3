/*
 * Builds the app's home screen in Jetpack Compose: a header with the brand and a live clock, an
 * optional sync progress bar, three large tiles for live TV, movies and series, a set of smaller
 * action chips, a footer, a snackbar host and an exit confirmation dialog. An optional
 * HomeViewModel supplies the sync state, which drives the progress block, and a stream of
 * messages, which is shown as snackbars. The sync chip calls back into that same view model. The
 * available width picks one of two layouts: a scrolling phone layout or a wide layout. The private
 * helpers below draw the pieces, and the two SyncProgress extensions at the end turn progress
 * counts into values the bar can use.
 */
package com.priletia.player.ui.features.ostora

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.stringResource
import com.priletia.player.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tv
import app.data.source.SyncProgress
import com.priletia.player.ui.features.home.HomeViewModel
import com.priletia.player.ui.features.home.SyncUiState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared palette for the whole screen; each focused state swaps ChipColor for SelectedChipColor
 * and a faint border for a HighlightColor border.
 */
private val GradientStartColor = Color(0xFF08080C)
private val GradientEndColor = Color(0xFF15151D)
private val AccentColor = Color(0xFFD4AF37)
private val HighlightColor = Color(0xFFFFD700)
private val ChipColor = Color(0xFF1A1A23)
private val SelectedChipColor = Color(0xFF262631)
private val MutedTextColor = Color(0xFFA5A5B4)

@Composable
fun OstoraHomeScreen(
    onNavigateToLiveTv: () -> Unit,
    onNavigateToMovies: () -> Unit,
    onNavigateToSeries: () -> Unit,
    onNavigateToSearch: () -> Unit,
    onNavigateToFavorites: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToPlaylists: () -> Unit,
    onNavigateToSettings: () -> Unit,
    onExit: () -> Unit,
    homeViewModel: HomeViewModel? = null
) {
    // When no view model is passed, a remembered default SyncUiState stands in, so isSyncing and
    // the progress fields can still be read. Both branches produce a State, which lets the by
    // delegate read either one the same way.
    val uiState by homeViewModel?.uiState?.collectAsState() ?: remember { mutableStateOf(SyncUiState()) }
    val snackbarState = remember { SnackbarHostState() }
    val focusRequester = remember { FocusRequester() }
    // The clock texts start with real values at first composition, so the header shows the time
    // before the effect below has run.
    var nowText by remember { mutableStateOf(formatTime()) }
    var dateText by remember { mutableStateOf(formatDate()) }
    var showExitDialog by remember { mutableStateOf(false) }

    // Refreshes the clock once a second
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // The loop stops only when the effect's coroutine is cancelled as the screen leaves
        // composition, which delay responds to. Because mutableStateOf compares values by
        // equality, writing the same minute string again does not cause a recomposition, so the
        // header redraws only when the formatted text actually changes.
        while (true) {
            nowText = formatTime()
            dateText = formatDate()
            kotlinx.coroutines.delay(1_000)
        }
    }
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so collect handles one message at
        // a time and shows them in order. Nothing is collected when the view model is null.
        homeViewModel?.events?.collect { message -> snackbarState.showSnackbar(message) }
    }
    androidx.compose.runtime.LaunchedEffect(Unit) {
        // runCatching stops an exception from requestFocus, for example when the requester has not
        // yet been attached to a node, from ending the effect or crashing the screen. The
        // requester is attached to the Live TV tile in both layouts, so that tile gets the first
        // D-pad focus.
        runCatching { focusRequester.requestFocus() }
    }

    // The list is rebuilt on every recomposition. Its order sets where each chip appears in both
    // layouts. Sync does nothing without a view model, and Exit only opens the dialog rather than
    // calling onExit directly.
    val actions = listOf(
        OstoraAction(stringResource(R.string.home_search), Icons.Default.Search, onNavigateToSearch),
        OstoraAction(stringResource(R.string.home_favorites), Icons.Default.Favorite, onNavigateToFavorites),
        OstoraAction(stringResource(R.string.home_history), Icons.Default.History, onNavigateToHistory),
        OstoraAction(stringResource(R.string.home_playlists), Icons.AutoMirrored.Filled.List, onNavigateToPlaylists),
        OstoraAction(stringResource(R.string.home_settings), Icons.Default.Settings, onNavigateToSettings),
        OstoraAction(
            stringResource(R.string.home_sync),
            Icons.Default.Refresh,
            { homeViewModel?.sync() }
        ),
        OstoraAction(
            stringResource(R.string.home_exit),
            Icons.AutoMirrored.Filled.ExitToApp,
            { showExitDialog = true }
        )
    )

    // BoxWithConstraints exposes maxWidth, which picks the layout, and it stacks its children: the
    // glow, then the content column, then the snackbar host, then the dialog.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(GradientStartColor, GradientEndColor)))
    ) {
        // Phone-sized layout below 600dp
        val compact = maxWidth < 600.dp

        // A radial glow is laid over the base gradient and centred on the box by default. The
        // radius is given in pixels, not dp, so the glow covers a different share of the screen on
        // each display density.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        colors = listOf(AccentColor.copy(alpha = 0.10f), Color.Transparent),
                        radius = if (compact) 900f else 1400f
                    )
                )
        )

        // Only the compact layout scrolls. A scrolling column measures its content with unbounded
        // height, which is why the weighted spacer further down is used only in the wide layout.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .then(if (compact) Modifier.verticalScroll(rememberScrollState()) else Modifier)
                .padding(horizontal = if (compact) 18.dp else 40.dp, vertical = if (compact) 18.dp else 28.dp)
        ) {
            BrandHeader(compact = compact, timeText = nowText, dateText = dateText)
            // The progress block is composed only while a sync is running, so the content below it
            // shifts down by the bar and caption during a sync.
            if (uiState.isSyncing) {
                Spacer(Modifier.height(12.dp))
                Column(modifier = Modifier.fillMaxWidth()) {
                    // A bar with no progress value animates endlessly; it is used until the total
                    // step count is known.
                    if (uiState.progress.isIndeterminate) {
                        LinearProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(3.dp),
                            color = AccentColor
                        )
                    } else {
                        // The lambda form reads fraction when the bar is drawn. For example,
                        // current 3 and total 12 give 0.25, a quarter-filled bar.
                        LinearProgressIndicator(
                            progress = { uiState.progress.fraction },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(3.dp),
                            color = AccentColor
                        )
                    }
                    Text(
                        text = uiState.progress.message,
                        modifier = Modifier.padding(top = 4.dp),
                        color = MutedTextColor,
                        fontSize = 12.sp
                    )
                }
            }
            // In the wide layout the weighted spacer takes up all remaining height, pushing the
            // tiles, chips and footer to the bottom of the screen; the compact layout uses a fixed
            // gap instead.
            if (!compact) {
                Spacer(Modifier.weight(1f))
            } else {
                Spacer(Modifier.height(20.dp))
            }
            if (compact) {
                // Only one of these two branches is composed at a time, so focusRequester is
                // attached to exactly one Live TV tile.
                PrimaryTile(
                    title = stringResource(R.string.live_tv_title),
                    subtitle = stringResource(R.string.live_tv_subtitle),
                    icon = Icons.Default.PlayArrow,
                    iconTint = Color(0xFFE53935),
                    compact = true,
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester),
                    onClick = onNavigateToLiveTv
                )
                Spacer(Modifier.height(10.dp))
                PrimaryTile(
                    title = stringResource(R.string.movies_title),
                    subtitle = stringResource(R.string.movies_subtitle),
                    icon = Icons.Default.Movie,
                    iconTint = AccentColor,
                    compact = true,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onNavigateToMovies
                )
                Spacer(Modifier.height(10.dp))
                PrimaryTile(
                    title = stringResource(R.string.series_title),
                    subtitle = stringResource(R.string.series_subtitle),
                    icon = Icons.Default.Tv,
                    iconTint = Color(0xFF42A5F5),
                    compact = true,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onNavigateToSeries
                )
            } else {
                // With weight 1 each, the three tiles split the row width equally after the two
                // 20dp gaps. Their fixed 176dp height matches the centred column that PrimaryTile
                // draws in wide mode.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    PrimaryTile(
                        title = stringResource(R.string.live_tv_title),
                        subtitle = stringResource(R.string.live_tv_subtitle),
                        icon = Icons.Default.PlayArrow,
                        iconTint = Color(0xFFE53935),
                        compact = false,
                        modifier = Modifier
                            .weight(1f)
                            .height(176.dp)
                            .focusRequester(focusRequester),
                        onClick = onNavigateToLiveTv
                    )
                    PrimaryTile(
                        title = stringResource(R.string.movies_title),
                        subtitle = stringResource(R.string.movies_subtitle),
                        icon = Icons.Default.Movie,
                        iconTint = AccentColor,
                        compact = false,
                        modifier = Modifier
                            .weight(1f)
                            .height(176.dp),
                        onClick = onNavigateToMovies
                    )
                    PrimaryTile(
                        title = stringResource(R.string.series_title),
                        subtitle = stringResource(R.string.series_subtitle),
                        icon = Icons.Default.Tv,
                        iconTint = Color(0xFF42A5F5),
                        compact = false,
                        modifier = Modifier
                            .weight(1f)
                            .height(176.dp),
                        onClick = onNavigateToSeries
                    )
                }
            }
            Spacer(Modifier.height(if (compact) 18.dp else 26.dp))
            if (compact) {
                // With seven actions, chunked(2) gives rows of 2, 2, 2 and 1.
                actions.chunked(2).forEach { rowTiles ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        rowTiles.forEach { tile ->
                            ActionChip(
                                action = tile,
                                modifier = Modifier.weight(1f)
                            )
                        }
                        // A lone chip in the last row gets a weighted spacer beside it, so it
                        // keeps half the row width, with the same 10dp gap, instead of stretching
                        // across the whole row.
                        if (rowTiles.size == 1) {
                            Spacer(Modifier.weight(1f))
                        }
                    }
                    Spacer(Modifier.height(10.dp))
                }
            } else {
                // All seven chips share a single row with equal weights. Each chip's label is
                // limited to one line, so a long label is cut off rather than making its chip
                // taller.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(14.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    actions.forEach { tile ->
                        ActionChip(
                            action = tile,
                            modifier = Modifier.weight(1f)
                        )
                    }
                }
            }
            Spacer(Modifier.height(if (compact) 12.dp else 26.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.footer_text),
                    color = MutedTextColor,
                    fontSize = 12.sp
                )
                Spacer(Modifier.weight(1f))
                // The version text is passed into a format string resource, so its surrounding
                // wording comes from resources.
                Text(
                    text = stringResource(R.string.version_format, "8.6.1-ostora"),
                    color = MutedTextColor.copy(alpha = 0.7f),
                    fontSize = 12.sp
                )
            }
        }

        // The snackbar host is declared after the content column, so it draws on top of the
        // content and is pinned to the bottom centre of the box.
        SnackbarHost(hostState = snackbarState, modifier = Modifier.align(Alignment.BottomCenter))

        // The dialog is shown only while showExitDialog is true. Confirming clears the flag and
        // then calls onExit. Dismissing, or tapping outside the dialog, only clears the flag. The
        // title reuses the confirm button's string.
        if (showExitDialog) {
            AlertDialog(
                onDismissRequest = { showExitDialog = false },
                confirmButton = {
                    TextButton(onClick = {
                        showExitDialog = false
                        onExit()
                    }) { Text(stringResource(R.string.ostora_exit_confirm)) }
                },
                dismissButton = { TextButton(onClick = { showExitDialog = false }) { Text(stringResource(R.string.ostora_exit_dismiss)) } },
                title = { Text(stringResource(R.string.ostora_exit_confirm)) },
                text = { Text(stringResource(R.string.ostora_exit_message)) }
            )
        }
    }
}

/**
 * Draws the header row: the round mark, then the brand title and subtitle with a tagline under
 * them. The clock column is pushed to the far right by a weighted spacer. Every size here comes in
 * a compact and a wide variant.
 */
@Composable
private fun BrandHeader(compact: Boolean, timeText: String, dateText: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        OstoraMark(size = if (compact) 40.dp else 56.dp)
        Spacer(Modifier.width(if (compact) 12.dp else 16.dp))
        Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.brand_title),
                    color = HighlightColor,
                    fontSize = if (compact) 20.sp else 26.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = 3.sp
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.brand_subtitle),
                    color = Color.White,
                    fontSize = if (compact) 20.sp else 26.sp,
                    fontWeight = FontWeight.Light,
                    letterSpacing = 2.sp
                )
            }
            Text(
                text = stringResource(R.string.brand_tagline),
                color = MutedTextColor,
                fontSize = if (compact) 11.sp else 13.sp
            )
        }
        Spacer(Modifier.weight(1f))
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = timeText,
                color = Color.White,
                fontSize = if (compact) 26.sp else 34.sp,
                fontWeight = FontWeight.Light
            )
            Text(
                text = dateText,
                color = MutedTextColor,
                fontSize = if (compact) 11.sp else 14.sp
            )
        }
    }
}

/**
 * Draws a circular badge filled with a gradient and a play icon sized at 62% of the badge, so a
 * 40dp mark holds a 24.8dp icon and a 56dp mark holds a 34.72dp icon.
 */
@Composable
private fun OstoraMark(size: Dp) {
    Box(
        modifier = Modifier
            .size(size)
            .clip(CircleShape)
            .background(
                Brush.linearGradient(
                    colors = listOf(HighlightColor, AccentColor)
                )
            ),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(size * 0.62f),
            tint = Color(0xFF12121A)
        )
    }
}

/**
 * Draws a large navigation tile whose look follows its own focus state. The caller's modifier
 * comes first, so a focusRequester passed in attaches to the focus target that clickable creates
 * further down the chain. onFocusChanged sits before clickable so that it observes that same
 * target. Clipping comes before the background so the fill gets rounded corners, and the padding
 * comes after clickable so the whole padded area responds to clicks.
 */
@Composable
private fun PrimaryTile(
    title: String,
    subtitle: String,
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    iconTint: Color,
    compact: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    var focused by remember { mutableStateOf(false) }
    // The scale is applied in graphicsLayer, so it changes only how the tile is drawn, not its
    // layout size. A focused 176dp tile draws about 179.5dp tall without moving its neighbours.
    // The border is scaled along with the rest of the tile.
    val scale by animateFloatAsState(if (focused) 1.02f else 1.0f, label = "ostoraTileScale")
    Box(
        modifier = modifier
            .graphicsLayer {
                scaleX = scale
                scaleY = scale
            }
            .onFocusChanged { focused = it.isFocused }
            .clip(RoundedCornerShape(if (compact) 14.dp else 18.dp))
            .background(
                Brush.verticalGradient(
                    listOf(
                        if (focused) SelectedChipColor else ChipColor,
                        if (focused) iconTint.copy(alpha = 0.22f) else Color(0xFF13131B)
                    )
                )
            )
            .border(
                width = if (focused) 2.dp else 1.dp,
                color = if (focused) HighlightColor else Color.White.copy(alpha = 0.08f),
                shape = RoundedCornerShape(if (compact) 14.dp else 18.dp)
            )
            .clickable(onClick = onClick)
            .padding(if (compact) 16.dp else 22.dp)
    ) {
        // The compact tile is a single row with a trailing play icon that lights up with focus.
        // The wide tile stacks icon, title and subtitle, centred vertically in its fixed height.
        if (compact) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(icon, contentDescription = title, modifier = Modifier.size(30.dp), tint = iconTint)
                Spacer(Modifier.width(14.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Text(text = subtitle, color = MutedTextColor, fontSize = 12.sp)
                }
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = if (focused) HighlightColor else MutedTextColor
                )
            }
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center
            ) {
                Icon(icon, contentDescription = title, modifier = Modifier.size(40.dp), tint = iconTint)
                Spacer(Modifier.height(14.dp))
                Text(text = title, color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(2.dp))
                Text(text = subtitle, color = MutedTextColor, fontSize = 13.sp)
            }
        }
    }
}

/**
 * Draws a small action button that, like PrimaryTile, restyles itself on focus but does not scale.
 * Its height is fixed at 58dp, and onFocusChanged again sits before clickable so it sees the
 * clickable's focus.
 */
@Composable
private fun ActionChip(
    action: OstoraAction,
    modifier: Modifier = Modifier
) {
    var focused by remember { mutableStateOf(false) }
    Row(
        modifier = modifier
            .height(58.dp)
            .onFocusChanged { focused = it.isFocused }
            .clip(RoundedCornerShape(14.dp))
            .background(if (focused) SelectedChipColor else ChipColor)
            .border(
                width = if (focused) 2.dp else 1.dp,
                color = if (focused) HighlightColor else Color.White.copy(alpha = 0.06f),
                shape = RoundedCornerShape(14.dp)
            )
            .clickable(onClick = action.onClick)
            .padding(horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        Icon(
            imageVector = action.icon,
            contentDescription = action.label,
            modifier = Modifier.size(20.dp),
            tint = if (focused) HighlightColor else MutedTextColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = action.label,
            color = if (focused) Color.White else MutedTextColor,
            fontSize = 14.sp,
            fontWeight = if (focused) FontWeight.SemiBold else FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

/**
 * HH gives a 24-hour clock with two-digit hours and minutes. A new formatter is made on every
 * call, so no formatter instance is shared between calls.
 */
private fun formatTime(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

/**
 * The pattern gives the abbreviated weekday, the day of the month without zero padding and the
 * abbreviated month, with the names in the default locale's language.
 */
private fun formatDate(): String = SimpleDateFormat("EEE, d MMM", Locale.getDefault()).format(Date())

// total is 0 while the number of steps is not known yet, so the bar has no value to fill to.
private val SyncProgress.isIndeterminate: Boolean get() = total <= 0

/**
 * A zero or negative total gives 0 rather than dividing by zero. Otherwise the value is current
 * divided by total, for example 5 of 20 gives 0.25.
 */
private val SyncProgress.fraction: Float get() = if (total <= 0) 0f else current.toFloat() / total
