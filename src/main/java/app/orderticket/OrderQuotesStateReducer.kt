/*
 * Turns a fetched quote into the ticket's order estimation. It picks the consideration type from
 * the order type's ordinal, stops quote loading and stores the validation in the new state.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.data.api.model.Validation
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState
import trading.order.OrderConsideration
import trading.order.OrderDetails

class OrderQuotesStateReducer(
    val orderQuote: OrderDetails.OrderQuote?,
    val viewModel: OrderTicketViewModel,
    val validation: Validation?
) : (OrderTicketViewState) -> OrderTicketViewState {
    override fun invoke(state: OrderTicketViewState): OrderTicketViewState {
        // A null quote gives a null estimation, which clears any earlier estimate.
        val consideration: OrderConsideration? = orderQuote?.let { quote ->
            // The first and last order types map to acquired shares, the middle two to an outlay
            when (viewModel.state.value.orderType.ordinal) {
                0, 3 -> OrderConsideration.AcquiredShares(quote)
                1, 2 -> OrderConsideration.OutLay(quote)
                else -> throw NoWhenBranchMatchedException()
            }
        }
        // Loading always ends here, and the validation is replaced even when it is null.
        return state.copy(
            isLoadingQuote = false,
            orderEstimation = consideration,
            quoteValidation = validation
        )
    }
}
