/*
 * Thin Compose wrappers that give AnimatedContent and AnimatedVisibility a fixed fade transition,
 * so callers pass only state, modifier, alignment and content.
 */
package presentation.util

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun <S> AnimatedContentPanel(
    targetState: S,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable (AnimatedVisibilityScope.(targetState: S) -> Unit),
) {
    // FadeTransition is the transition spec, so old and new content crossfade whenever targetState
    // changes.
    AnimatedContent(
        targetState,
        modifier = modifier,
        transitionSpec = FadeTransition,
        contentAlignment = contentAlignment,
        content = content,
    )
}

@Composable
fun AnimatedVisibilityPanel(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable (AnimatedVisibilityScope.() -> Unit),
) {
    // Content fades in when visible becomes true and fades out before leaving composition when it
    // becomes false.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut(),
        content = content,
    )
}
