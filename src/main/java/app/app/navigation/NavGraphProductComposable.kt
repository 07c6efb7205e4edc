/*
 * Shows the downgrade confirmation screen as a navigation destination, with a back action and a
 * downgrade action that both work on the same host controller.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import priceplan.downgrade.confirm.DowngradePricePlanConfirmationScreen

internal class NavGraphProductComposable(
    private val navigator: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Both action objects are created anew on every recomposition from the shared navigator.
        DowngradePricePlanConfirmationScreen(
            navigateUp = DowngradeConfirmationBackAction(navigator),
            downgradePricePlan = DowngradePricePlanAction(navigator)
        )
    }
}
