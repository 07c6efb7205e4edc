/*
 * Loads an image through Coil and draws it as a Compose Image, and turns an optional color into an
 * SRC_IN tint filter. The request builder is set up first and then handed to transform, so callers
 * can change it by mutating the builder before it is built. The drawn image has no content
 * description.
 */
package app.ui.components

import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.compose.ui.graphics.asComposeColorFilter
import coil.decode.BitmapFactoryDecoder
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest

@Composable
fun AsyncImage(
    modifier: Modifier = Modifier,
    image: Any,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    transform: ((ImageRequest.Builder) -> ImageRequest.Builder)? = null
) {
    val requestBuilder = ImageRequest.Builder(LocalContext.current)
    // Sets the decoder this request uses to Coil's BitmapFactory-based decoder, instead of letting
    // Coil pick one.
    requestBuilder.decoderFactory(BitmapFactoryDecoder.Factory())
    requestBuilder.data(image)
    // The returned builder is ignored; the request is built from the original one
    transform?.invoke(requestBuilder)
    // The painter starts the load and updates as it goes; Image draws whatever the painter holds
    // at that moment.
    val painter = rememberAsyncImagePainter(requestBuilder.build())
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
        colorFilter = colorFilter
    )
}

/** The same image named as most callers name it: [model] and a request [builder]. */
@Composable
@JvmName("AsyncImageOfModel")
fun AsyncImage(
    modifier: Modifier = Modifier,
    model: Any?,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    builder: ((ImageRequest.Builder) -> ImageRequest.Builder)? = null
) = AsyncImage(modifier, model ?: "", contentScale, colorFilter, builder)

/**
 * A null color gives a null filter, and Image then draws without a tint. SRC_IN keeps the image's
 * alpha but replaces every pixel's color with this one.
 */
fun Color?.toTintFilter(): ColorFilter? {
    if (this == null) {
        return null
    }
    // BlendModeColorFilter and android.graphics.BlendMode exist only from API 29; older devices
    // get the equivalent PorterDuff filter.
    val filter = if (Build.VERSION.SDK_INT >= 29) {
        BlendModeColorFilter(toArgb(), android.graphics.BlendMode.SRC_IN)
    } else {
        PorterDuffColorFilter(toArgb(), PorterDuff.Mode.SRC_IN)
    }
    return filter.asComposeColorFilter()
}
