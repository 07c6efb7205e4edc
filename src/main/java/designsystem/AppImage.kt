package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** An image loaded from [url]; [onSuccess] runs once it has loaded. */
@Composable
fun AppImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    onSuccess: () -> Unit = {},
) = AsyncImage(
    model = url,
    contentDescription = null,
    modifier = modifier,
    contentScale = contentScale,
    colorFilter = colorFilter,
    onSuccess = { onSuccess() },
)

/** A tint filter for [color]; none when there is no colour. */
fun colorFilterOf(color: Color?): ColorFilter? = color?.let { ColorFilter.tint(it) }
