/*
 * Predicate for transformWhile over a quote flow that decides, for each quote result, whether to
 * forward it and whether polling continues.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import invest.product.AssetClass
import kotlinx.coroutines.flow.FlowCollector

class QuoteOrderCollector<T>(
    private val viewModel: OrderTicketViewModel
) : suspend (FlowCollector<Result<T>>, Result<T>) -> Boolean {

    // Returning false stops collecting further quotes
    override suspend fun invoke(collector: FlowCollector<Result<T>>, result: Result<T>): Boolean {
        val assetClass = viewModel.uiState.value.assetClass
        // Fund orders forward the first result and then stop.
        if (assetClass == AssetClass.FUND) {
            collector.emit(result)
            return false
        }
        // For other assets, a result is forwarded and collection continues only while isOrderValid
        // passes and no execution is awaited or pending; the first failed check drops that result
        // and ends the flow.
        val isValid =
            OrderTicketViewModel.isOrderValid(viewModel) &&
            !viewModel.uiState.value.isWaitingForOrderExecution &&
            !viewModel.uiState.value.isExecutionPending
        if (isValid) {
            collector.emit(result)
        }
        return isValid
    }
}
