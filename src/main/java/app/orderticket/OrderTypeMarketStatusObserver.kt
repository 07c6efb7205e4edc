/*
 * Sets the selector's market-open flag from a result, treating a failure or a null value as
 * closed.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTypeSelectorViewModel

class OrderTypeMarketStatusObserver(
    private val viewModel: OrderTypeSelectorViewModel
) {
    suspend fun observe(result: Result<Boolean>) {
        viewModel.setState { copy(isMarketOpen = result.getOrNull() ?: false) }
    }
}
