/*
 * Supplies the matching 500-millisecond tween for Float values on a Boolean transition, used for
 * the status spacer weight.
 */
package app.ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

val FloatTweenSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Float> = {
    tween(
        durationMillis = 500,
    )
}
