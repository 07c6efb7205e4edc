/*
 * Collects the view model's selected order type and rebuilds the order ticket state for each
 * non-null value. A null selection emits nothing itself. Instead, a type is derived from the first
 * combined product and product-status result and written back to selectedOrderType. Each type that
 * passes downstream is saved as a preference. The state is then invalidated, reset and updated
 * with labels for that type and the trade direction.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transform
import trading.order.TradeDirection as Direction
import trading.order.LimitOrderStep as OrderInputStep

internal suspend fun OrderTicketViewModel.ObserveOrderTypeChanges() {
    val viewModel = this
    viewModel.selectedOrderType
        .transform { orderType ->
            if (orderType != null) {
                // Only non-null types reach onEach; the null branch below only assigns a new
                // value.
                emit(orderType)
            } else {
                // No order type selected yet: derive one from the product data.
                viewModel.selectedOrderType.value = PreselectedOrderTypeFlow(
                    NotNullResultFlow(
                        combine(
                            viewModel.productRepository.watchProduct(viewModel.productId, false),
                            viewModel.productRepository.productStatusFlow(viewModel.productId, null),
                            CombineProductInfo()
                        )
                    ),
                    viewModel
                ).first()
            }
        }
        .onEach { orderType ->
            val editor = viewModel.orderTypePreferences.preferences.edit()
            // Stores the enum ordinal, so reordering the enum constants changes what a saved value
            // means.
            editor.putInt("last_order_type_preferred", orderType.ordinal)
            editor.apply()

            viewModel.invalidateState()

            // The reset comes before the update below, so the copy starts from the reset state.
            viewModel.setState(ResetOrderTicketState)

            viewModel.setState {
                // For example, ordinal 2 gives limit-by-quantity and ordinal 3 gives
                // limit-by-value; any ordinal above 3 throws.
                val tradeAreaTitle = when (orderType.ordinal) {
                    0 -> R.string.order_ticket_market_order_by_value
                    1 -> R.string.order_ticket_market_order_by_quantity
                    2 -> R.string.order_ticket_limit_order_by_quantity
                    3 -> R.string.order_ticket_limit_order_by_value
                    else -> throw NoWhenBranchMatchedException()
                }
                // The top label is always computed for the SET_QUANTITY_OR_VALUE step here.
                val topLabelText = viewModel.orderTypeTopLabel(orderType, OrderInputStep.SET_QUANTITY_OR_VALUE)
                // The button text depends only on the trade direction, not on the order type.
                val buttonTitle = when (viewModel.direction) {
                    Direction.BUY -> R.string.order_ticket_fund_buy
                    Direction.SELL -> R.string.order_ticket_fund_sell
                }
                copy(
                    limitOrderLabelResId = topLabelText,
                    orderTypeButtonTextResId = tradeAreaTitle,
                    mutualFundTradeTextResId = buttonTitle,
                    orderType = orderType
                )
            }
        }
        .collect()
}
