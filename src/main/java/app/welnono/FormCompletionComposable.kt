/*
 * Exit-transition lambda for navigation that ignores its transition scope and returns
 * SlideTransitionSpecs.exitToRight whatever entries are involved.
 */
package app.welnono

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

object FormCompletionComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
  override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
    SlideTransitionSpecs.exitToRight
}
