/*
 * Scrolls one line of text horizontally inside a clipped box 28 dp tall. Each scroller records the
 * width of its container and of its content through onSizeChanged into state. A LaunchedEffect
 * waits until both widths are non-zero, then snaps an Animatable to a start offset and animates it
 * linearly to a target, and the content's offset modifier reads that value. MarqueeText and a
 * TickerBar without onRestart repeat this with a one-second pause. With onRestart, TickerBar calls
 * it once and stops, and SequentialTickerBar uses that callback to cycle through (text, direction)
 * pairs.
 */
package com.priletia.player.ui.components.common

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import kotlinx.coroutines.delay

/**
 * Native Compose Marquee Text implementation with support for RTL/LTR scrolling.
 */
@Composable
fun MarqueeText(
    text: String,
    modifier: Modifier = Modifier,
    speedPx: Int = 100,
    color: Color = Color.Green,
    direction: String = "ltr"
) {
    val density = LocalDensity.current
    // Widths are in pixels as reported by onSizeChanged. They stay 0 until the first layout, which
    // holds the effect's loop back.
    var textWidthValue by remember { mutableFloatStateOf(0f) }
    var containerWidthValue by remember { mutableFloatStateOf(0f) }
    // The horizontal offset in pixels. The Text's offset lambda reads it, so animation frames only
    // move the text.
    val animatedOffset = remember { Animatable(0f) }

    val isRtl = remember(text, direction) {
        // "auto" is RTL only if some character lies in the Arabic, Arabic Supplement or Arabic
        // Presentation Forms blocks. Other scripts and any other direction fall back to LTR.
        when (direction) {
            "rtl" -> true
            "ltr" -> false
            "auto" -> text.any { it in '\u0600'..'\u06FF' || it in '\u0750'..'\u077F' || it in '\uFB50'..'\uFDFF' || it in '\uFE70'..'\uFEFF' }
            else -> false
        }
    }

    // Keyed on speedPx, direction and isRtl, which "auto" takes from the text. The widths are
    // state read on every pass, so size changes apply from the next pass without a restart.
    LaunchedEffect(speedPx, direction, isRtl) {
        // Wait for measurements
        while (containerWidthValue <= 0f || textWidthValue <= 0f) {
            // Polls every 50 ms because nothing else signals the first measurement. The loop keeps
            // waiting for as long as either width is still zero.
            delay(50)
        }

        while (true) {
            val start: Float
            val target: Float
            val duration: Long

            if (textWidthValue > containerWidthValue) {
                // For example, text 600 and container 400 give 200. In LTR the offset runs from
                // -200 to +200, which is 400 px of travel.
                val scrollDistance = textWidthValue - containerWidthValue
                if (!isRtl) {
                    start = -scrollDistance
                    target = scrollDistance
                } else {
                    start = scrollDistance
                    target = -scrollDistance
                }
                // With speedPx 100, 200 px gives 200 * 4000 / 100 = 8000 ms. A speedPx of 0 gives
                // an infinite quotient, which toLong and the clamp turn into 60000.
                duration = (scrollDistance * 4000f / speedPx).toLong().coerceIn(2000L, 60000L)
            } else {
                if (!isRtl) {
                    start = -textWidthValue
                    target = containerWidthValue
                } else {
                    start = containerWidthValue
                    target = -textWidthValue
                }
                // The text enters fully from one edge and leaves past the other. For example,
                // container 400 and text 200 give (400 + 200) * 2000 / 100 = 12000 ms for 600 px.
                duration = ((containerWidthValue + textWidthValue) * 2000f / speedPx).toLong().coerceIn(2000L, 60000L)
            }

            // snapTo jumps without animating, so each pass restarts from the same edge. animateTo
            // suspends until the pass ends or the effect is cancelled by a key change.
            animatedOffset.snapTo(start)
            animatedOffset.animateTo(
                targetValue = target,
                animationSpec = tween(
                    durationMillis = duration.toInt(),
                    easing = LinearEasing
                )
            )
            delay(1000) // Brief pause before restarting loop
        }
    }

    // clipToBounds hides the parts of the text that lie outside this box while it slides across.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .clipToBounds()
            .onSizeChanged { size ->
                containerWidthValue = with(density) { size.width.toFloat() }
            }
    ) {
        // softWrap false with visible overflow lets the Text measure its full single-line width
        // even when wider than the box. That width is what the loop compares against the
        // container.
        Text(
            text = text,
            modifier = Modifier
                .offset { IntOffset(animatedOffset.value.roundToInt(), 0) }
                .onSizeChanged { size ->
                    textWidthValue = with(density) { size.width.toFloat() }
                },
            color = color,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1
        )
    }
}

/**
 * Sequential ticker bar that shows segments one after another with an icon,
 * moving to the next segment once the current one has scrolled through.
 */
@Composable
fun SequentialTickerBar(
    segments: List<Pair<String, String>>,
    speedPx: Int = 100,
    color: Color = Color.Green,
    icon: Painter? = null,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing. The early return means the index state below is never created
    // in that case.
    if (segments.isEmpty()) return

    // activeIndex picks the segment to show, and pass is bumped on every completed scroll.
    var activeIndex by remember { mutableIntStateOf(0) }
    var pass by remember { mutableIntStateOf(0) }

    // The clamp keeps the lookup in range if a recomposition brings a shorter list than the stored
    // index assumes.
    val currentSegment = segments[activeIndex.coerceAtMost(segments.lastIndex)]

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .clipToBounds(),
        contentAlignment = Alignment.CenterStart
    ) {
        // A new ticker instance for every pass, also when a single segment keeps index 0
        key(pass) {
            // The key above gives each pass fresh state, so widths reset to 0 and the effect
            // relaunches. TickerBar's loop exits after calling onRestart, so reusing one instance
            // would leave the animation stopped.
            TickerBar(
                text = currentSegment.first,
                speedPx = speedPx,
                color = color,
                direction = currentSegment.second,
                icon = icon,
                onRestart = { activeIndex = (activeIndex + 1) % segments.size; pass++ }
            )
        }
    }
}

/**
 * Ticker bar implementation supporting multi-segment text (split by |) and iteration callbacks.
 */
@Composable
fun TickerBar(
    text: String,
    speedPx: Int = 100,
    color: Color = Color.Green,
    direction: String = "ltr",
    icon: Painter? = null,
    onRestart: (() -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // Splits on "|" and drops blank pieces, so "A||B|" yields two segments.
    val segments = remember(text) { text.split("|").filter { it.isNotBlank() } }
    var textWidthValue by remember { mutableIntStateOf(0) }
    var containerWidthValue by remember { mutableIntStateOf(0) }
    val animatedOffset = remember { Animatable(0f) }
    // Icons appear only when a painter is given and there are at least two segments to separate.
    val showIcons = icon != null && segments.size > 1

    val isRtl = remember(direction, text) {
        when (direction) {
            "rtl" -> true
            "ltr" -> false
            "auto" -> text.any { it in '\u0600'..'\u06FF' || it in '\u0750'..'\u077F' || it in '\uFB50'..'\uFDFF' || it in '\uFE70'..'\uFEFF' }
            else -> false
        }
    }

    // The loop reads the widths as state on each pass, so size changes need no restart. A change
    // in speed, direction or segment count cancels and relaunches it.
    LaunchedEffect(speedPx, direction, segments.size) {
        while (containerWidthValue <= 0 || textWidthValue <= 0) {
            delay(50)
        }

        while (true) {
            val start: Float
            val target: Float
            val duration: Long

            // The offsets and durations here follow the same arithmetic as MarqueeText, working
            // from integer pixel widths.
            if (textWidthValue > containerWidthValue) {
                val scrollDistance = textWidthValue - containerWidthValue
                if (!isRtl) {
                    start = -scrollDistance.toFloat()
                    target = scrollDistance.toFloat()
                } else {
                    start = scrollDistance.toFloat()
                    target = -scrollDistance.toFloat()
                }
                // The Int distance times a Float gives a Float. As in MarqueeText, the result is
                // truncated to Long and clamped to 2 to 60 seconds.
                duration = (scrollDistance * 4000f / speedPx).toLong().coerceIn(2000L, 60000L)
            } else {
                if (!isRtl) {
                    start = -textWidthValue.toFloat()
                    target = containerWidthValue.toFloat()
                } else {
                    start = containerWidthValue.toFloat()
                    target = -textWidthValue.toFloat()
                }
                duration = ((containerWidthValue + textWidthValue) * 2000f / speedPx).toLong().coerceIn(2000L, 60000L)
            }

            animatedOffset.snapTo(start)
            animatedOffset.animateTo(
                targetValue = target,
                animationSpec = tween(
                    durationMillis = duration.toInt(),
                    easing = LinearEasing
                )
            )

            // With a callback, the instance scrolls exactly once, hands control to the caller and
            // ends its coroutine. Without one, it pauses for a second and loops.
            if (onRestart != null) {
                onRestart()
                break
            } else {
                delay(1000)
            }
        }
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(28.dp)
            .clipToBounds()
            .onSizeChanged { size ->
                containerWidthValue = size.width
            }
    ) {

        // The Row's measured width covers every segment, icon and spacer. The whole row slides as
        // one unit.
        Row(
            modifier = Modifier
                .offset { IntOffset(animatedOffset.value.roundToInt(), 0) }
                .onSizeChanged { size ->
                    textWidthValue = size.width
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For n segments this draws n - 1 icons, each with 8 dp of space on both sides. Each
            // segment is trimmed.
            if (showIcons) {
                segments.forEachIndexed { index, seg ->
                    if (index > 0) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Image(
                            painter = icon!!,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.FillHeight
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = seg.trim(),
                        color = color,
                        overflow = TextOverflow.Visible,
                        softWrap = false,
                        maxLines = 1
                    )
                }
            } else {
                // This fallback shows the raw text, so any "|" characters remain visible here.
                Text(
                    text = text,
                    color = color,
                    overflow = TextOverflow.Visible,
                    softWrap = false,
                    maxLines = 1
                )
            }
        }
    }
}
