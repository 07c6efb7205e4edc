package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixScreen

/**
 * The move-cash screen cancels through NavigateBackOnCancelAction and confirms through
 * ConfirmCyreTixRoute. Both actions are rebuilt on every recomposition.
 */
class CyreTixComposable(
    private val navigator: NavHostController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CyreTixScreen(
            onBack = NavigateBackOnCancelAction(navigator),
            onConfirm = ConfirmCyreTixRoute(navigator)
        )
    }
}
