/*
 * Callback that opens a product route by id in single-top mode. For example, "abc" becomes
 * /products/abc?account_id= with account_id given no value.
 */
package app.navigation

import kotlin.Unit
import kotlin.jvm.functions.Function1

class ProductRouteAction(
    private val navController: androidx.navigation.NavController,
) : Function1<String, Unit> {
    override fun invoke(productId: String) {
        navController.navigateToRoute("/products/$productId?account_id=")
    }
}
