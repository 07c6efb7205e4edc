/*
 * Exit transition for navigation destinations. It returns the shared slide-out-to-left spec
 * whatever the initial and target entries are.
 */
package app.welnono

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

val FormExitTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = { SlideTransitionSpecs.exitToLeft }
