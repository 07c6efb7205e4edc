/*
 * Supplies an enter transition for a navigation destination; the scope is not read, so it is
 * always the shared slide-in-from-right spec.
 */
package app.orderticket

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

object OrderTicketComposableOne : (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition {
    override fun invoke(scope: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        SlideTransitionSpecs.enterFromRight
}
