/*
 * Passes the literal account-details route pattern to navigate when showScreenId is true, and the
 * wallet pattern otherwise.
 */
package app.navigation

import androidx.navigation.NavController

private class NavigateToWalletOrAccount(private val navigator: NavController) : (Boolean) -> Unit {
    override fun invoke(showScreenId: Boolean) {
        val route =
            if (showScreenId) "/accounts/{account_id}?screen_id={screen_id}"
            else "wallet/{account_id}"
        navigator.navigate(route)
    }
}
