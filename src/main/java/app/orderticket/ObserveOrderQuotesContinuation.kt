/*
 * Handles each quote result for the order ticket view model. A success passes the quote and its
 * validation to OrderQuotesStateReducer. A failure clears the estimation, ends quote loading and
 * emits the error effect.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.data.api.model.Validation
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import trading.order.OrderDetails

class ObserveOrderQuotesContinuation(
    val viewModel: OrderTicketViewModel
) : suspend (Result<Pair<OrderDetails.OrderQuote?, Validation?>>) -> Unit {

    override suspend fun invoke(quoteResult: Result<Pair<OrderDetails.OrderQuote?, Validation?>>) {
        // On failure, loading is reset in a separate step because ClearLoadingStateReducer only
        // nulls the estimation.
        quoteResult.fold(
            onSuccess = { (quote, validation) ->
                viewModel.setState(OrderQuotesStateReducer(quote, viewModel, validation))
            },
            onFailure = {
                viewModel.setState(ClearLoadingStateReducer)
                viewModel.setState { copy(isLoadingQuote = false) }
                viewModel.setEffect(ShowErrorEffect)
            }
        )
    }
}
