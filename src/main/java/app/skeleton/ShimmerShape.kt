package app.skeleton

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

/** The loading shimmer clipped to [shape]. */
fun Modifier.shimmer(enabled: Boolean, shape: Shape): Modifier = clip(shape).shimmer(enabled)
