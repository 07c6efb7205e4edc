package app.ui.animation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Cross-fades to the content for each new [targetState]. */
@Composable
fun <S> FadingAnimatedContent(
    targetState: S,
    modifier: Modifier = Modifier,
    content: @Composable AnimatedContentScope.(S) -> Unit,
) = AnimatedContent(
    targetState = targetState,
    modifier = modifier,
    transitionSpec = { fadeIn() togetherWith fadeOut() },
    label = "FadingAnimatedContent",
    content = content,
)

/** Fades the content in and out as [visible] changes. */
@Composable
fun FadingAnimatedVisibility(
    modifier: Modifier = Modifier,
    visible: Boolean,
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) = AnimatedVisibility(visible = visible, modifier = modifier, enter = fadeIn(), exit = fadeOut(), content = content)
