/*
 * Draws a remote image that fills its box and, when an overlay URL is given, a second remote image
 * pinned to the top-left corner and sized from the box's measured width. onSizeChanged writes the
 * box size into state, and a new size re-keys both the remembered overlay values and the effect
 * that recomputes them. When url is null, nothing is drawn, not even the overlay.
 */
package app.nortefen.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun IconWithOverlay(
    modifier: Modifier,
    url: String?,
    overlayUrl: String?,
    colorFilter: ColorFilter? = null
) {
    var size by remember { mutableStateOf(IntSize.Zero) }
    if (url != null) {
        Box(
            modifier = modifier.onSizeChanged { size = it },
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                colorFilter = colorFilter
            )

            if (overlayUrl != null) {
                val density = LocalDensity.current
                // Because these values are keyed on size, both fall back to 0.dp on every new size
                // until the effect below runs. The overlay is zero-sized in that composition.
                var offset by remember(size) { mutableStateOf(0.dp) }
                var overlaySize by remember(size) { mutableStateOf(0.dp) }
                LaunchedEffect(size) {
                    // Example: a 200px-wide box at density 2 gives offset 90px = 45dp and
                    // overlaySize 18px = 9dp. The overlay is then a 45dp square shifted 9dp left
                    // and 9dp up.
                    offset = with(density) { (size.width * 0.45).toFloat().toDp() }
                    overlaySize = with(density) { (size.width * 0.09).toFloat().toDp() }
                }
                AsyncImage(
                    model = overlayUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .offset(-overlaySize, -overlaySize)
                        .size(offset)
                        .align(Alignment.TopStart),
                )
            }
        }
    }
}
