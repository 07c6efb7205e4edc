/*
 * Copies the account carried by a selected-account change event into the view model's
 * available-to-trade state whenever collect runs.
 */
package app.orderticket

import accountselect.SelectedAccountChanged
import com.bralatro.mobile.android.invest.presentation.features.orderticket.AvailableToTradeViewModel

class AvailableToTradeEventCollector(
    private val viewModel: AvailableToTradeViewModel,
    private val event: SelectedAccountChanged
) {
    suspend fun collect() {
        viewModel.availableToTradeState.value = event.accountSelected
    }
}
