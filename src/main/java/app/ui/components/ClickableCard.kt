/*
 * Renders a full-width Material card inside a Box that carries the caller's modifier, and reads
 * corner radii from dimension resources. The default shape uses the clickable radius, and a click
 * handler adds clipping and click handling to the card surface.
 */
package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import androidx.compose.material.Card as MaterialCard

/**
 * Card filling the available width, clipped to [shape] and clickable when [onClick] is given.
 */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
    shape: Shape = RoundedCornerShape(clickableCardCornerRadius()),
    onClick: (() -> Unit)? = null,
    elevation: Dp = 0.dp,
    content: @Composable () -> Unit,
) = Box(modifier) {
    // Clip comes before clickable so the press ripple is drawn inside the rounded shape and not
    // the rectangular bounds.
    val surfaceModifier =
        if (onClick != null) {
            Modifier
                .fillMaxWidth()
                .clip(shape)
                .clickable { onClick() }
        } else {
            // With no handler the card is not clipped or clickable here, though MaterialCard still
            // applies the shape.
            Modifier.fillMaxWidth()
        }
    MaterialCard(
        modifier = surfaceModifier,
        shape = shape,
        backgroundColor = color,
        elevation = elevation,
    ) {
        content()
    }
}

/**
 * Supplies Card's default corner radius. It must run in composition because dimensionResource is
 * composable.
 */
@Composable
fun clickableCardCornerRadius() = dimensionResource(R.dimen.clickable_card_corner_radius)

@Composable
fun cardCornerRadius() = dimensionResource(R.dimen.card_corner_radius)
