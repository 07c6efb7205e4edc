/*
 * Wraps AnimatedVisibility with a fade in and a fade out, so the content stays composed while it
 * fades out and leaves afterwards.
 */
package animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable

/** Fades [content] in and out with [visible]. */
@Composable
fun ContentWithAnimatedVisibility(visible: Boolean, content: @Composable () -> Unit) {
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        content()
    }
}
