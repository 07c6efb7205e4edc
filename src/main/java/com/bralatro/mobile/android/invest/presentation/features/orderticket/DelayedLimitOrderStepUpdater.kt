/*
 * Applies a limit order step to the order ticket state after waiting a fixed 150 ms.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.orderticket.OrderTicketPreviewReducer
import kotlinx.coroutines.delay

internal class DelayedLimitOrderStepUpdater(
    private val viewModel: OrderTicketViewModel,
    private val event: OrderTicketEvent.UpdateLimitOrderStep
) {

    suspend operator fun invoke() {
        // The coroutine suspends here, so if its scope is cancelled during the wait, the reducer
        // below is never applied.
        delay(150)
        viewModel.setState(OrderTicketPreviewReducer(viewModel, event.limitOrderStep))
    }
}
