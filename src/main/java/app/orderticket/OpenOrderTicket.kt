/*
 * Opens the order ticket for a fixed direction and product when invoked with an account id, by
 * navigating to a route built from those values.
 */
package app.orderticket

import androidx.navigation.NavController as AppNavigator
import trading.order.TradeDirection

class OpenOrderTicket(
    private val navigator: AppNavigator,
    private val tradeDirection: TradeDirection,
    private val productId: String,
) : (String) -> Unit {
    override fun invoke(accountId: String) {
        val route = "order_ticket/$tradeDirection/$productId/$accountId/0"
        navigator.navigate(route)
    }
}
