/*
 * Adapts a four-argument function type to starting the order-ticket activity, so screens can open
 * an order ticket without holding a Context.
 */
package app.navigation

import android.content.Context
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketActivity
import trading.order.TradeDirection

internal class LaunchOrderTicket(private val context: Context) : (
    String,
    String,
    TradeDirection,
    String
) -> Unit {
    override fun invoke(
        accountId: String,
        productId: String,
        tradeDirection: TradeDirection,
        input: String
    ) {
        // Arguments are forwarded in declaration order: account, product, trade direction, then
        // the input string.
        OrderTicketActivity.Launcher.start(
            context,
            accountId,
            productId,
            tradeDirection,
            input
        )
    }
}
