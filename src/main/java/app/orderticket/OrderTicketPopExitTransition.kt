/*
 * An object that implements the navigation transition builder's function type, so it can be passed
 * wherever that lambda is expected. It returns the same shared slide value on every call.
 */
package app.orderticket

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

/**
 * Ignores the builder scope and always yields the exit-to-right slide.
 */
object OrderTicketPopExitTransition : (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        SlideTransitionSpecs.exitToRight
}
