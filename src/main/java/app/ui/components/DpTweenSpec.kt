/*
 * Supplies a 500-millisecond tween for Dp values animated on a Boolean transition, used for the
 * status icon width.
 */
package app.ui.components

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

val DpTweenSpec: @Composable Transition.Segment<Boolean>.() -> FiniteAnimationSpec<Dp> = {
    tween(
        durationMillis = 500,
    )
}
