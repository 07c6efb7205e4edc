/*
 * Collects small image and button helpers. The tint functions build a ColorFilter, or none when no
 * colour is given. Both AsyncImage overloads forward to a general AsyncImage that takes the model,
 * scale, filter and request builder, and they differ in their JVM names. ErrorMessage stacks a
 * picture, a title, the caller's description and one button. PrimaryButton swaps its label for a
 * spinner and stops taking clicks while loading.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.request.ImageRequest

/** A tint for an image; no colour gives no filter. */
fun tintColorFilter(color: Color?): ColorFilter? = color.toTintFilter()

/** An image loaded from [url]. */
@Composable
@JvmName("AsyncImageOfUrl")
fun AsyncImage(
    modifier: Modifier = Modifier,
    url: String,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null,
    builder: ((ImageRequest.Builder) -> ImageRequest.Builder)? = null,
) = AsyncImage(modifier, url as Any, contentScale, colorFilter, builder)

/** A full error: picture, title, the caller's [description] and one button. */
@Composable
fun ErrorMessage(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    drawableResId: Int,
    titleResId: Int,
    description: @Composable () -> Unit,
    buttonTextResId: Int,
    onButtonAction: () -> Unit,
) {
    // The caller's padding is applied after fillMaxWidth, so it insets the content inside the full
    // width. The items are 16dp apart and centred horizontally.
    Column(
        modifier = modifier.fillMaxWidth().padding(contentPadding),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null description, accessibility services skip the picture, so the title carries
        // the meaning.
        Image(painter = painterResource(drawableResId), contentDescription = null)
        // The title is centred so it stays balanced when it wraps onto several lines.
        Text(
            text = stringResource(titleResId),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6,
        )
        // The description is composed inside the Column, so its children follow the same 16dp
        // spacing and centring.
        description()
        // The button is full width, minus 16dp of padding on every side.
        TextButton(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            text = stringResource(buttonTextResId),
            onClick = onButtonAction,
        )
    }
}

/** A tint that paints an image in [color]. */
fun imageTint(color: Color): ColorFilter = ColorFilter.tint(color)

/** A full-width primary-style button showing [text], or a progress indicator while [isLoading]. */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    buttonStyle: app.nortefen.model.ButtonStyle = app.nortefen.model.ButtonStyle.PRIMARY,
    isLoading: Boolean = false,
    text: String,
    onClick: () -> Unit,
) {
    // Disabling the button while loading ignores repeated taps until the caller clears isLoading.
    Button(modifier = modifier, style = buttonStyle, enabled = !isLoading, onClick = onClick) {
        if (isLoading) {
            // The spinner replaces the label, and 2dp of padding keeps it off the button's edges.
            androidx.compose.material.CircularProgressIndicator(modifier = Modifier.padding(2.dp))
        } else {
            // Filling the width lets the centred text sit in the middle of the button.
            Text(text = text, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
        }
    }
}

/** An image loaded from [model], with the request set up by [placeholder]. */
@Composable
@JvmName("AsyncImageWithPlaceholder")
fun AsyncImage(
    modifier: Modifier = Modifier,
    model: Any?,
    colorFilter: ColorFilter? = null,
    placeholder: (ImageRequest.Builder) -> ImageRequest.Builder,
) = AsyncImage(modifier, model ?: "", ContentScale.Fit, colorFilter, placeholder)
