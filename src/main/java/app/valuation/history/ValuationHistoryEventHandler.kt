/*
 * Applies a valuation event when run by writing the event's new account id into the view model's
 * accountId value.
 */
package app.valuation.history

import com.bralatro.mobile.android.invest.presentation.features.valuation.ValuationHistoryViewModel

class ValuationHistoryEventHandler(
    private val viewModel: ValuationHistoryViewModel,
    private val event: ValuationEvent,
) : Runnable {
    override fun run() {
        val ev = event
        viewModel.accountId.value = (ev as ValuationEvent.AccountChanged).newAccountId
    }
}
