package app.ui.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An image loaded from [url]; nothing is drawn while [url] is null. */
@Composable
fun RemoteImage(url: String?, modifier: Modifier = Modifier, contentDescription: String? = null) =
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier)

/** [RemoteImage] scaled into its bounds by [contentScale]. */
@Composable
fun RemoteImage(url: String?, modifier: Modifier, contentScale: ContentScale, contentDescription: String? = null) =
    AsyncImage(model = url, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
