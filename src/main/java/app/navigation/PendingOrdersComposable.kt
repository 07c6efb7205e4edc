/*
 * Renders the pending-order details screen as destination content, with callbacks to open a
 * product, launch an order ticket and navigate up.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.showScreen

private class PendingOrdersComposable(
    private val navigator: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // LocalContext is read during composition, so the order-ticket launcher holds whatever
        // context hosts this destination.
        showScreen(
            NavigateToProduct(navigator),
            LaunchOrderTicket(LocalContext.current),
            NavigateUpCallback(navigator)
        )
    }
}
