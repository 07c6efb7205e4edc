/*
 * Navigates to a product page; product id "P1" becomes /products/P1?account_id= with account_id
 * left empty.
 */
package app.navigation

import androidx.navigation.NavController

internal class NavigateToProduct(private val navigator: NavController) : (String) -> Unit {
    override fun invoke(productId: String) {
        val route = "/products/$productId?account_id="
        navigateToRoute(navigator, route)
    }
}
