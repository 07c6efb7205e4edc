/*
 * Picks which account details screen to show from a nullable flag in the view model's state, and
 * turns that screen's callbacks into navigation: in-app routes through the NavController, or web
 * pages opened in WebViewActivity. A true flag shows the new screen with a destination launcher; a
 * false flag shows the older screen, which builds its own routes.
 */
package accountdetails.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.navigation.handleDestination
import app.navigation.navigateToRoute
import destination.rememberDestinationLauncher
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.navigation.AccountDetailsNavigationViewModel
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity
import accountdetails.AccountDetailsScreen
import newaccountdetails.NewAccountDetailsScreen

@Composable
fun AccountDetailsNavigation(accountId: String, navController: NavController, model: AccountDetailsNavigationViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least started, so the
    // flag comes from the latest emitted state.
    val viewState by model.uiState.collectAsStateWithLifecycle()
    // Nothing is shown until the feature flag has been resolved
    val isNewAccountDetailsEnabled = viewState.isNewAccountDetailsEnabled ?: return
    if (isNewAccountDetailsEnabled) {
        FallbackNavigation(navController)
    } else {
        AccountDetailsNavHost(accountId, navController)
    }
}

@Composable
fun FallbackNavigation(navController: NavController) {
    // The launcher is remembered across recompositions and handed to handleDestination, whereas
    // the older screen passes null.
    val launcher = rememberDestinationLauncher()
    NewAccountDetailsScreen(
        onBackClick = { navController.navigateUp() },
        onNavigation = { destination ->
            navController.handleDestination(destination, launcher)
        }
    )
}

@Composable
fun AccountDetailsNavHost(accountId: String, navController: NavController) {
    // The context is read during composition because the click callbacks run outside it and
    // WebViewActivity.startActivity needs one.
    val context = LocalContext.current
    // openActivityDetails builds its route from this function's accountId plus the callback's id,
    // while the wallet and asset callbacks take their account id from the screen.
    AccountDetailsScreen(
        navigateUp = { navController.navigateUp() },
        openWallets = { walletAccountId, isWalletEnabled ->
            if (isWalletEnabled) {
                // With the wallet enabled, account 42 gives route wallet/42; otherwise the same id
                // goes into a web page query instead.
                navController.navigateToRoute("wallet/$walletAccountId")
            } else {
                WebViewActivity.startActivity(context, "https://invest.trading.example/wallet?accountId=$walletAccountId")
            }
        },
        openAssetDetails = { productAccountId, productId ->
            navController.navigateToRoute("/products/$productId?account_id=$productAccountId")
        },
        addFundsToAccount = {
            WebViewActivity.startActivity(context, "https://invest.trading.example/cards?accountId=$it")
        },
        openActivity = {
            navController.navigateToRoute("activity/$it")
        },
        openActivityDetails = {
            navController.navigateToRoute("activity/$accountId/$it")
        },
        openDestination = { destination ->
            navController.handleDestination(destination, null)
        }
    )
}
