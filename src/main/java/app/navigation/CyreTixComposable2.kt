/*
 * Supplies a confirmation destination's content as a composable function object that shows
 * ConfirmCyreTixScreen. Its navigateUp callback moves up the graph, while openWalletScreen pops
 * the current entry off the back stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.cyretix.execution.ConfirmCyreTixScreen

class ConfirmCyreTixComposable(
    private val navController: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        backStack: NavBackStackEntry,
    ) {
        ConfirmCyreTixScreen(
            navigateUp = { navController.navigateUp() },
            openWalletScreen = { navController.popBackStack() },
        )
    }
}
