/*
 * Shows the price plan downgrade screen as a navigation destination. Its dismiss callback goes to
 * a caller-supplied action, and its up action pops the stack.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.DowngradePricePlanScreen

class DowngradeComposable(
    private val navigator: NavHostController,
    private val onDowngrade: () -> Unit,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        // dismiss receives the injected onDowngrade unchanged, so the builder of this class
        // decides what dismissing does. A new back action is created on each recomposition.
        DowngradePricePlanScreen(
            dismiss = onDowngrade,
            navigateUp = DowngradeBackAction(navigator)
        )
    }
}
