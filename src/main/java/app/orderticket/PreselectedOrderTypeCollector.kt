/*
 * Turns each product/status pair into the order type to preselect and emits it downstream.
 * Market-only products get a type fixed by the view model's trade direction. Every other product
 * combines the market's open state with whether the stored preferred type is by quantity.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import invest.product.Product
import invest.product.ProductStatus
import kotlinx.coroutines.flow.FlowCollector
import ordertype.isLimitOrder
import productrules.isMarketOrderOnly
import trading.order.OrderType
import trading.order.TradeDirection

internal class PreselectedOrderTypeCollector(
    private val collector: FlowCollector<OrderType>,
    private val viewModel: OrderTicketViewModel,
) : FlowCollector<Pair<Product, ProductStatus>> {
    override suspend fun emit(value: Pair<Product, ProductStatus>) {
        // Market-only products ignore both the stored preference and market hours: buys are by
        // value and sells are by quantity.
        val orderType = if (value.first.isMarketOrderOnly()) {
            when (viewModel.tradeDirection) {
                TradeDirection.BUY -> OrderType.MARKET_ORDER_BY_VALUE
                TradeDirection.SELL -> OrderType.MARKET_ORDER_BY_QUANTITY
            }
        } else {
            // A closed market yields a limit order and an open one a market order. For example, a
            // closed market with a stored by-quantity type gives LIMIT_ORDER_BY_QUANTITY. The
            // stored int indexes OrderType.values() directly, so it has to be a valid ordinal.
            val isLimit = !value.second.isMarketOpen
            // The last order type the user preferred, stored by ordinal.
            OrderType.values()[viewModel.preferences.preferences.getInt("last_order_type_preferred", 0)].let { preferred ->
                if (isLimit) {
                    if (preferred.isByQuantity()) OrderType.LIMIT_ORDER_BY_QUANTITY else OrderType.LIMIT_ORDER_BY_VALUE
                } else {
                    if (preferred.isByQuantity()) OrderType.MARKET_ORDER_BY_QUANTITY else OrderType.MARKET_ORDER_BY_VALUE
                }
            }
        }
        collector.emit(orderType)
    }
}
