/*
 * Holds an exit transition lambda that ignores the back-stack entry and always returns
 * SlideTransitionSpecs.exitToRight.
 */
package app.orderticket

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

private val OrderTypeRouteBuilder: androidx.compose.animation.AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition =
    { SlideTransitionSpecs.exitToRight }
