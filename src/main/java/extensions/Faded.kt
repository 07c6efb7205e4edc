package extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

/** Draws the element at [alpha] opacity. */
fun Modifier.faded(alpha: Float): Modifier = alpha(alpha)
