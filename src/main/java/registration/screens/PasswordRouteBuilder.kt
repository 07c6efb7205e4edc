/*
 * Exit-transition factory for a navigation destination; it ignores the transition scope and always
 * returns the shared slide-out-to-right spec.
 */
package registration.screens

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

object PasswordRouteBuilder : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
	override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
		SlideTransitionSpecs.exitToRight
}
