/*
 * Supplies the support destination's content as a composable function object that shows
 * SupportScreen. openHome goes straight to the caller's callback, back calls navigateUp, and a new
 * message navigates to the new_message route through NewMessageNavigator.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import support.SupportScreen

class SupportComposable(
    private val navController: NavHostController,
    private val onOpenHome: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        SupportScreen(
            openHome = onOpenHome,
            onBack = { navController.navigateUp() },
            onNewMessage = NewMessageNavigator(navController),
        )
    }
}
