/*
 * Draws the down-arrow drawable as a 16 dp icon tinted with the theme's secondary color, in two
 * forms. One is fixed, turned a quarter turn counterclockwise and set on a circular
 * surface-colored background. The other rotates between 0° and 180° as expanded changes.
 */
package app.ui.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import androidx.compose.foundation.shape.CircleShape

@Composable
fun DownArrowIcon(modifier: Modifier = Modifier, alignment: Alignment = Alignment.Center) {
    // Size is applied before background, so the circle fills exactly the 16 dp box after any
    // caller modifiers.
    val padded = modifier.size(16.dp)
    val background = padded.background(MaterialTheme.colors.surface, CircleShape)
    Box(modifier = background, contentAlignment = alignment) {
        // Only the icon is rotated; the circular background underneath stays where it is.
        val rotated = Modifier.graphicsLayer(RotateLeft90)
        Icon(
            painterResource(R.drawable.ic_down_arrow),
            null,
            rotated,
            MaterialTheme.colors.secondary
        )
    }
}

@Composable
fun ExpandableArrowIcon(modifier: Modifier = Modifier, expanded: Boolean) {
    // Animates to 180° when expanded and back to 0° over 250 ms. If expanded flips mid-animation,
    // the angle reverses from its current value.
    val arrowAngle = animateFloatAsState(
        if (expanded) 180.0f else 0.0f,
        tween(250),
        label = "arrowAngleAnimation"
    )
    val padded = modifier.size(16.dp)
    // Reading the angle inside the layer block updates only the layer on each frame, instead of
    // recomposing this function.
    val rotated = padded.graphicsLayer {
        rotationZ = arrowAngle.value
    }
    Box(modifier = rotated, contentAlignment = Alignment.Center) {
        Icon(
            painterResource(R.drawable.ic_down_arrow),
            null,
            tint = MaterialTheme.colors.secondary
        )
    }
}
