/*
 * Enter-transition factory for a navigation destination; it ignores the transition scope and
 * always returns the shared slide-in-from-left spec.
 */
package registration.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

object EmailRouteBuilder : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
	override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
		SlideTransitionSpecs.enterFromLeft
}
