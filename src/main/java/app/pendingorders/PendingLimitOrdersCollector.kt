/*
 * Turns a list of order DTOs into PendingOrderViewState rows and emits the whole list once,
 * wrapped in a Result, to a flow collector. collect starts one async mapping per order in the
 * caller's scope and waits for all of them, so rows keep the input order. Each mapping looks up
 * the order's product through the view model and builds its display strings with the view model's
 * stringProvider.
 */
package app.pendingorders

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.OrdersDTO
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.list.PendingOrdersListViewModel
import invest.account.AccountType
import trading.order.TradeDirection
import presentation.util.AmountFormatter
import presentation.util.formatDecimal
import presentation.util.pluralIndex
import app.core.runCatchingCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.FlowCollector

internal class PendingLimitOrdersCollector(
    private val collector: FlowCollector<Result<List<PendingOrderViewState>>>,
    private val orders: List<OrdersDTO.OrderDTO>,
    private val viewModel: PendingOrdersListViewModel,
) {

    /** Maps all orders concurrently and emits the outcome as a [Result]. */
    suspend fun collect(coroutineScope: CoroutineScope) {
        // Exactly one value is emitted per collect call: the Result that runCatchingCancellable
        // produces around the whole mapping.
        collector.emit(
            coroutineScope.runCatchingCancellable {
                // awaitAll returns results in input order; if any mapping throws, awaitAll throws,
                // so no partial list is returned.
                orders.map { orderDTO -> async { mapOrder(orderDTO) } }
                    .awaitAll()
            }
        )
    }

    private suspend fun mapOrder(orderDTO: OrdersDTO.OrderDTO): PendingOrderViewState {
        // The product can be null; the id, ticker and exchange then fall back to empty text and
        // the name to a dash.
        val product = viewModel.fetchOrders(orderDTO.productId)
        // run makes the view model the receiver, so stringProvider is reachable without
        // qualification.
        return viewModel.run {
            PendingOrderViewState(
                orderId = orderDTO.id,
                accountId = orderDTO.account.accountId,
                accountType = AccountType.fromValue(orderDTO.account.type),
                productId = product?.id ?: "",
                assetTickerSymbol = product?.tickerSymbol ?: "",
                assetExchange = product?.exchange ?: "",
                assetName = product?.name ?: "-",
                orderTypeDescription =
                    stringProvider.getString(
                        when (orderDTO.side) {
                            // Side and fund flag together pick one of four labels; for example,
                            // SELL with isMutualFunds true gives the sell-fund label.
                            TradeDirection.BUY ->
                                if (orderDTO.isMutualFunds) {
                                    R.string.pending_order_buy_fund_order
                                } else {
                                    R.string.pending_order_buy_limit_order
                                }
                            TradeDirection.SELL ->
                                if (orderDTO.isMutualFunds) {
                                    R.string.pending_order_sell_fund_order
                                } else {
                                    R.string.pending_order_sell_limit_order
                                }
                        }
                    ),
                orderDetails =
                    orderDTO.requestedValue?.let {
                        // requestedValue takes precedence over quantity, and with neither set the
                        // details are empty. With a requestedValue, a fund shows the amount to
                        // invest and any other order shows the target value.
                        stringProvider.getString(
                            if (orderDTO.isMutualFunds) {
                                R.string.pending_order_fund_amount_to_invest
                            } else {
                                R.string.pending_order_target_value
                            },
                            AmountFormatter.format(it, null),
                        )
                    }
                        ?: orderDTO.quantity?.let {
                            if (orderDTO.isMutualFunds) {
                                stringProvider.getString(
                                    R.string.pending_order_fund_units,
                                    it.formatDecimal(),
                                )
                            } else {
                                // Shares use a plural resource whose form comes from pluralIndex,
                                // while the number shown comes from formatDecimal.
                                stringProvider.getQuantityString(
                                    R.plurals.plural_shares,
                                    it.pluralIndex(),
                                    it.formatDecimal(),
                                )
                            }
                        }
                        ?: "",
                targetPrice =
                    if (orderDTO.isMutualFunds) ""
                    else
                        stringProvider.getString(
                            R.string.pending_order_target_price,
                            (orderDTO.limitPrice?.value)?.let { AmountFormatter.format(it, null) } ?: "",
                        ),
                orderStatus = orderDTO.orderStatus,
                isMutualFund = orderDTO.isMutualFunds,
            )
        }
    }
}
