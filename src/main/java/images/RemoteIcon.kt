package images

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import coil.compose.AsyncImage

/** An icon loaded from [url]; nothing is drawn without one. */
@Composable
fun RemoteIcon(url: String?, modifier: Modifier = Modifier, colorFilter: ColorFilter? = null) {
    if (url != null) {
        AsyncImage(model = url, contentDescription = null, modifier = modifier, colorFilter = colorFilter)
    }
}
