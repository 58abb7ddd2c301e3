/*
 * Shows an image loaded by Coil from any model inside a box that takes the caller's modifier, so
 * the caller sets the size and the image fills it.
 */
package com.priletia.player.ui.components.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

@Composable
fun AsyncImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    contentScale: ContentScale = ContentScale.FillHeight
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // The fully qualified name makes this call go to Coil's composable rather than back into
        // this same-named function, and FillHeight is passed through unless the caller overrides
        // it.
        coil.compose.AsyncImage(
            model = model,
            contentDescription = contentDescription,
            modifier = Modifier.fillMaxSize(),
            contentScale = contentScale
        )
    }
}
