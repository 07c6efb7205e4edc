/*
 * Navigates to a product route whose account_id query parameter is always left empty.
 */
package app.navigation

import androidx.navigation.NavController

fun NavController.ProductRouteAction(): (productId: String) -> Unit {
    return { productId: String ->
        val route = "/products/$productId?account_id="
        navigateToRoute(this, route)
    }
}
