/*
 * Composable destination content that renders ManageYourPlanScreen and passes a
 * PopBackStackReference on the shared controller as its only argument. Its animation scope and
 * back-stack entry are unused.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import priceplan.manage.ui.ManageYourPlanScreen

class NotificationsDestination(
    private val navController: NavController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        `$this$composable`: AnimatedContentScope,
        it: NavBackStackEntry,
    ) {
        ManageYourPlanScreen(
            PopBackStackReference(navController),
        )
    }
}
