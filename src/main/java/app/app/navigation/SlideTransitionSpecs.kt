/*
 * Holds four horizontal slide-and-fade transitions in pairs. Going forward enters from the right
 * and exits to the left, and going back enters from the left and exits to the right. Each slide
 * and fade lasts 300 ms, so the two finish together.
 */
package app.navigation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.FastOutSlowInEasing

internal object SlideTransitionSpecs {
    /**
     * Starts a fixed 300 px right of the final position whatever the width, and fades in from
     * fully transparent. The slide uses FastOutSlowIn easing, while the fade uses the default
     * tween easing.
     */
    val enterFromRight: EnterTransition = slideInHorizontally(
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        initialOffsetX = { 300 }
    ) + fadeIn(
        animationSpec = tween(300),
        initialAlpha = 0f
    )

    /**
     * Moves 300 px left while fading to fully transparent.
     */
    val exitToLeft: ExitTransition = slideOutHorizontally(
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        targetOffsetX = { -300 }
    ) + fadeOut(
        animationSpec = tween(300),
        targetAlpha = 0f
    )

    /**
     * Mirror of enterFromRight, starting 300 px to the left.
     */
    val enterFromLeft: EnterTransition = slideInHorizontally(
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        initialOffsetX = { -300 }
    ) + fadeIn(
        animationSpec = tween(300),
        initialAlpha = 0f
    )

    /**
     * Mirror of exitToLeft, ending 300 px to the right.
     */
    val exitToRight: ExitTransition = slideOutHorizontally(
        animationSpec = tween(
            durationMillis = 300,
            easing = FastOutSlowInEasing
        ),
        targetOffsetX = { 300 }
    ) + fadeOut(
        animationSpec = tween(300),
        targetAlpha = 0f
    )
}
