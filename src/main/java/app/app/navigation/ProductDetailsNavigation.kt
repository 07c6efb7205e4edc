/*
 * Navigates to a product's details with an account preselected.
 */
package app.navigation

import androidx.navigation.NavController

class ProductDetailsNavigation(
    private val navigator: NavController,
) : (String, String) -> Unit {
    override fun invoke(preselectedAccount: String, similarProductId: String) {
        // The product id goes in the path and the account in the query, the reverse of the
        // parameter order.
        navigator.navigate(
            route = "/products/" + similarProductId + "?account_id=" + preselectedAccount
        )
    }
}
