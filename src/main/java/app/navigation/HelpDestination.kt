/*
 * Composable destination content that renders FeedbackScreen and passes it a PopBackStackAction3
 * built on the same controller as its navigateUp callback. Its animation scope and back-stack
 * entry parameters are never read.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import feedback.FeedbackScreen

class HelpDestination(
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        FeedbackScreen(
            navigateUp = PopBackStackAction3(navController),
        )
    }
}
