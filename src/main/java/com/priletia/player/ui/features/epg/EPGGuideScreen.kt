/*
 * Loads the programmes of channelId through the view model whenever the id changes, then renders
 * three of its state flows: programmes, the current programme and a loading flag. The header
 * always shows back, a TV icon and the channel name. The body shows a spinner, an empty message,
 * or a lazy list. The list starts with an optional "now" line, then a fixed heading, then one row
 * per programme. Rows with isNow set get the primary colour, a container background, a bold title
 * and a live label.
 */
package com.priletia.player.ui.features.epg

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.priletia.player.R
import com.priletia.player.ui.components.common.EmptyState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.EpgProgram

/**
 * One channel's guide from the database: what is on now, then its programmes in time order with
 * the current one marked. Choosing a programme calls onProgramClick with it.
 */
@Composable
fun EPGGuideScreen(
    channelId: Int,
    channelName: String,
    onBack: () -> Unit,
    onProgramClick: (EpgProgram) -> Unit,
    viewModel: EPGViewModel = hiltViewModel()
) {
    // These three flows are separate, so they can update at different moments. The "now" line
    // depends only on current, never on any row's isNow.
    val programs by viewModel.programs.collectAsState()
    val current by viewModel.currentProgram.collectAsState()
    val loading by viewModel.loading.collectAsState()

    // Keyed on channelId, so moving to another channel reloads within the same composition, while
    // recompositions alone do not.
    LaunchedEffect(channelId) {
        viewModel.loadPrograms(channelId)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.browse_back))
            }
            // Color.Unspecified applies no tint, so the vector keeps its own colors.
            Icon(
                imageVector = Icons.Default.Tv,
                contentDescription = stringResource(R.string.epg_tv_icon),
                tint = Color.Unspecified,
            )
            Spacer(Modifier.width(12.dp))
            Text(
                text = channelName,
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = MaterialTheme.colorScheme.onBackground
            )
        }
        when {
            // loading is checked before emptiness, so a reload hides the old list behind the
            // spinner.
            loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            // The "now" line sits inside the list, so with no programmes it does not show even
            // when current is set.
            programs.isEmpty() -> EmptyState(
                emoji = "\uD83D\uDCFA",
                title = stringResource(R.string.epg_empty)
            )
            else -> LazyColumn(modifier = Modifier.fillMaxSize().padding(top = 8.dp)) {
                // The line shows the epg_now string with the title filled in, and a click passes
                // the same object held in current.
                current?.let { now ->
                    item {
                        Text(
                            text = stringResource(R.string.epg_now, now.title),
                            style = MaterialTheme.typography.titleLarge,
                            color = MaterialTheme.colorScheme.onBackground,
                            modifier = Modifier
                                .clickable { onProgramClick(now) }
                                .padding(bottom = 12.dp)
                        )
                    }
                }
                // Header item of the program list
                item {
                    Text(
                        text = stringResource(R.string.epg_programs_header),
                        modifier = Modifier.padding(bottom = 8.dp),
                        color = MaterialTheme.colorScheme.primary,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
                // Rows are keyed by programme id, so ids must be unique within the list. Duplicate
                // keys make LazyColumn throw.
                items(programs, key = { it.id }) { program ->
                    val color = if (program.isNow) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onBackground
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(if (program.isNow) MaterialTheme.colorScheme.primaryContainer else Color.Transparent)
                            .clickable { onProgramClick(program) }
                            .padding(vertical = 10.dp, horizontal = 8.dp)
                    ) {
                        // The fixed 140 dp width keeps every title column aligned. For example, a
                        // start of 20:00 and an end of 21:30 render as "20:00 – 21:30".
                        Text(
                            text = "${formatTime(program.startTime)} – ${formatTime(program.endTime)}",
                            color = color,
                            modifier = Modifier.width(140.dp)
                        )
                        // The middle column takes the width left after the time and the live
                        // label, so long titles wrap there.
                        Column(Modifier.weight(1f)) {
                            Text(
                                text = program.title,
                                color = color,
                                fontWeight = if (program.isNow) FontWeight.Bold else FontWeight.Normal
                            )
                            // A null description adds no line. A long one is cut after two lines.
                            program.description?.let {
                                Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2)
                            }
                        }
                        if (program.isNow) {
                            Text(stringResource(R.string.epg_live_now), color = color, fontWeight = FontWeight.Bold)
                        }
                    }
                }
            }
        }
    }
}

/**
 * A new formatter is made on each call, so rows share no formatter state. Times use the 24-hour
 * HH:mm pattern in the device's default time zone.
 */
private fun formatTime(ms: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(ms))
