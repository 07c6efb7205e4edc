/*
 * Shows an image from any model Coil accepts, such as a URL or a drawable id, with the caller
 * choosing its scaling and tint.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter

/**
 * An icon given as a URL or a drawable resource id.
 */
@Composable
fun IconImage(
    modifier: Modifier,
    icon: Any?,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
) {
    // The painter loads the model asynchronously and is remembered across recompositions.
    // contentDescription is null, so accessibility services skip the image.
    Image(
        painter = rememberAsyncImagePainter(icon),
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter,
    )
}
