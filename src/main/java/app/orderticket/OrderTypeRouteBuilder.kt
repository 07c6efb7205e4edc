package app.orderticket

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

/**
 * Ignores the back stack entries and always exits by sliding to the right.
 */
private val OrderTypeRouteBuilder: s.q_2<NavBackStackEntry>.() -> ExitTransition =
    { SlideTransitionSpecs.exitToRight }
