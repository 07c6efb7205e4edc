/*
 * Enter-transition lambda for navigation that ignores its transition scope and returns
 * SlideTransitionSpecs.enterFromLeft whatever entries are involved.
 */
package app.welnono

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

object FormRouteComposable : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
  override fun invoke(p1: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
    SlideTransitionSpecs.enterFromLeft
}
