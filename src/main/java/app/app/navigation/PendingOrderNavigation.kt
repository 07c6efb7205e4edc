/*
 * Navigates to pending order details, with account and order as path segments and the product as a
 * query argument.
 */
package app.navigation

import androidx.navigation.NavController

internal class PendingOrderNavigation(
    private val navigator: NavController
) : (String, String, String) -> Unit {
    override fun invoke(accountId: String, productId: String, orderId: String) {
        // add_link_to_asset_details is always false here.
        navigator.navigate(
            route = "pending_order_details/" + accountId + "/" + orderId +
                "?product_id=" + productId + "&add_link_to_asset_details=false"
        )
    }
}
