/*
 * Enter transition for navigation destinations. It returns the shared slide-in-from-right spec
 * whatever the initial and target entries are.
 */
package app.welnono

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import app.navigation.SlideTransitionSpecs

val FormEnterTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = { SlideTransitionSpecs.enterFromRight }
