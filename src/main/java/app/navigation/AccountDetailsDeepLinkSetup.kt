/*
 * Supplies a deep-link builder block that sets the URI pattern for the account-details route, with
 * account_id as a path placeholder.
 */
package app.navigation

import androidx.navigation.NavDeepLinkDslBuilder

private object AccountDetailsDeepLinkSetup : (NavDeepLinkDslBuilder) -> Unit {
    override fun invoke(builder: NavDeepLinkDslBuilder) {
        builder.uriPattern = "https://broker.example" + "/accounts/{account_id}?screen_id=accountDetails"
    }
}
val AccountDetailsDeepLink: (NavDeepLinkDslBuilder) -> Unit = AccountDetailsDeepLinkSetup
