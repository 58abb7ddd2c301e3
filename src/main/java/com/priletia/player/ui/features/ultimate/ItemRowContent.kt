/*
 * Draws one clickable channel row for a lazy list, looking the channel up by position in the held
 * list. The lazy item scope argument is not used. The whole padded box reports clicks with the
 * channel itself. The logo slot falls back to a dimmed bundled placeholder when the channel has no
 * logo.
 */
package com.priletia.player.ui.features.ultimate

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.priletia.player.R

import app.model.Channel

// Row of the channel list: logo (or placeholder icon), title and optional channel number.
class ItemRowContent(val channels: List<Channel>, val onChannelClick: (Channel) -> Unit) {

    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        // An index past the end of the channel list throws here, so the list needs at least as
        // many entries as the lazy list's item count.
        val item: Channel = this.channels[index]
        // A non-null nameAr always replaces name as the displayed title.
        val title: String = item.nameAr ?: item.name
        // Clickable comes before padding, so taps on the padded margin also trigger the callback.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { this.onChannelClick.invoke(item) }
                .padding(horizontal = 12.dp, vertical = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A non-null logo is loaded asynchronously by Coil. Both branches use the same 22
                // dp size and end padding, so titles stay aligned whether or not a logo exists.
                if (item.logo != null) {
                    AsyncImage(
                        model = item.logo,
                        contentDescription = null,
                        modifier = Modifier.size(22.dp).padding(end = 8.dp),
                        contentScale = ContentScale.FillHeight
                    )
                } else {
                    // Half alpha sets the placeholder apart from real logos.
                    Image(
                        painter = painterResource(R.drawable.channel_placeholder),
                        contentDescription = null,
                        modifier = Modifier.size(22.dp).padding(end = 8.dp).alpha(0.5f),
                        contentScale = ContentScale.FillHeight
                    )
                }
                // Weight 1 gives the title all remaining width, which pushes the number to the
                // right end. Long titles are cut to one line with an ellipsis.
                Text(
                    text = title,
                    modifier = Modifier.weight(1.0f),
                    color = Color.LightGray,
                    fontSize = 14.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The number appears only when it is present, and it is dimmer and smaller than
                // the title.
                if (item.number != null) {
                    Text(
                        text = item.number.toString(),
                        color = Color.LightGray.copy(alpha = 0.5f),
                        fontSize = 12.sp
                    )
                }
            }
        }
    }
}
