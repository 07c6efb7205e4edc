/*
 * Loads the image at imageUrl with 32dp top padding and ContentScale.Crop, which fills the bounds
 * and cuts off any overflow.
 */
package app.goals.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.image.RemoteImage

@Composable
internal fun IconContent(imageUrl: String) = RemoteImage(
    imageUrl,
    Modifier.padding(top = 32.dp),
    ContentScale.Crop
)
