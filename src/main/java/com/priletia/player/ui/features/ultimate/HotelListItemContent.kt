/*
 * Draws one row of a channel list as a focusable, clickable box showing the slot number, the
 * channel logo or a placeholder, and the channel name. The class holds the channel list, a shared
 * focus requester, the view model, a selection callback and the selected-index state, and `invoke`
 * is called once per list index. Each row compares its index with `selectedIndexState` to decide
 * whether it is the current row. Focus changes and clicks go to `FocusChangeHandler` and
 * `ItemSelectAction` objects built from the view model and index. The current and focused flags
 * then choose the background, border and text style.
 */
package com.priletia.player.ui.features.ultimate

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import model.Channel

import com.priletia.player.R

class HotelListItemContent(
    private val channels: List<Channel>,
    private val focusRequester: FocusRequester,
    private val viewModel: UltimateHomeViewModel,
    private val onSelected: (String?) -> Unit,
    private val selectedIndexState: State<Int>
) {
    @Composable
    operator fun invoke(
        items: LazyItemScope,
        index: Int
    ) {
        // Indexing throws if `index` is outside `0 until channels.size`, so the caller must pass
        // only valid list positions.
        val ch = channels[index]
        // Reading `.value` during composition subscribes this row to the selected-index state, so
        // every row recomposes when the selection moves.
        val isCurrent = index == selectedIndexState.value
        // Falls back to `name` only when `displayName` is null.
        val name = ch.displayName ?: ch.name

        // Remembered per row so each row keeps the same requester across recompositions.
        val localFocusRequester = remember { FocusRequester() }
        val isFocused = remember { mutableStateOf(false) }
        // The current item shares the list's requester so focus can be restored onto it
        val requesterToUse = if (isCurrent) focusRequester else localFocusRequester

        val itemModifier = Modifier
            .fillMaxWidth()
            .focusRequester(requesterToUse)
        // Keyed on `viewModel` and `index` only; `isFocused` is the same remembered state object
        // on every recomposition, so it needs no key.
        val handleFocus = remember(viewModel, index) {
            FocusChangeHandler(viewModel, index, isFocused)
        }
        // The action captures `isCurrent` and `ch`, so it is keyed on them as well. Without those
        // keys, a row would keep acting on a stale selection or channel after the list or
        // selection changes.
        val handleClick = remember(isCurrent, viewModel, index, onSelected, ch) {
            ItemSelectAction(
                isCurrent,
                viewModel,
                index,
                onSelected,
                ch
            )
        }

        // Branch order matters because the first match wins. A current, focused row gets 35% pink,
        // a current row 20% white, a focused row 15% white, and any other row stays transparent.
        val itemBg = when {
            isCurrent && isFocused.value -> Color(0xFFE91E63).copy(alpha = 0.35f)
            isCurrent -> Color.White.copy(alpha = 0.20f)
            isFocused.value -> Color.White.copy(alpha = 0.15f)
            else -> Color.Transparent
        }
        val focusedBorder = if (isFocused.value) Color(0xFFE91E63) else Color.Transparent

        // `clickable` comes before `padding`, so the padded area is part of the click target; the
        // border is zero width whenever the row is unfocused.
        Box(
            modifier = itemModifier
                .onFocusChanged(handleFocus)
                .clickable(onClick = handleClick)
                .background(
                    itemBg,
                    RoundedCornerShape(6.dp)
                )
                .border(
                    if (isFocused.value) 1.5.dp else 0.dp,
                    focusedBorder,
                    RoundedCornerShape(6.dp)
                )
                .padding(
                    horizontal = 12.dp,
                    vertical = 10.dp
                )
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Slot numbers are one-based, so index 0 shows "1".
                val slotNumText = (index + 1).toString()
                Text(
                    text = slotNumText,
                    modifier = Modifier.width(24.dp),
                    color = Color.White.copy(alpha = 0.5f),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )

                // The first value is the icon size and the second is its end padding; both image
                // branches use them so logo and placeholder take the same space.
                val iconMod = Pair(
                    Modifier.size(22.dp),
                    6.dp
                )
                if (ch.logo != null) {
                    AsyncImage(
                        model = ch.logo,
                        contentDescription = null,
                        modifier = iconMod.first.padding(end = iconMod.second),
                        contentScale = ContentScale.Fit
                    )
                } else {
                    // Dimmed placeholder when the channel has no logo
                    Image(
                        painter = painterResource(R.drawable.channel_placeholder),
                        contentDescription = null,
                        modifier = iconMod.first
                            .padding(end = iconMod.second)
                            .alpha(0.5f),
                        contentScale = ContentScale.Fit
                    )
                }

                // Long names are cut to a single line with an ellipsis.
                Text(
                    text = name,
                    color = if (isCurrent) Color(0xFFE91E63) else Color.White.copy(alpha = 0.85f),
                    fontSize = 14.sp,
                    fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }
    }
}
