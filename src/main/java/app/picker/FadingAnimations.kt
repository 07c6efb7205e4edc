/*
 * Provides a composable lambda, run in an AnimatedVisibilityScope, that draws a circular progress
 * indicator tinted with the theme's primary color at medium content alpha.
 */
package app.picker

import androidx.compose.material.ContentAlpha
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.material.Colors

object FadingAnimations {
    // Content shown inside FadingAnimatedVisibility
    val fadingVisibilityContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        val colors: Colors = MaterialTheme.colors
        CircularProgressIndicator(color = colors.primary.copy(alpha = ContentAlpha.medium))
        Unit
    }
}
