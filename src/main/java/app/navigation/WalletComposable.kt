/*
 * Renders the wallet screen as destination content, with a ReturnAction on the controller, a URL
 * opener bound to the current context and move-cash navigation by account id.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletScreen

private class WalletComposable(
    private val navigator: NavController
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, entry: NavBackStackEntry) {
        // Arguments are positional, so their order must match WalletScreen's parameter order.
        WalletScreen(
            ReturnAction(navigator),
            OpenWebViewAction2(LocalContext.current),
            NavigateToCyreTix(navigator)
        )
    }
}
