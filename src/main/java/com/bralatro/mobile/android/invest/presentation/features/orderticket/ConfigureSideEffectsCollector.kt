/*
 * Turns one-shot order ticket effects into user-visible actions. collectEffects feeds every
 * emitted effect into a private collector, which shows a centred toast for ShowError and calls
 * onDismiss for NavigateBack.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import android.content.Context
import android.widget.Toast
import com.bralatro.mobile.android.invest.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.orderticket.OrderTicketEffect

class ConfigureSideEffectsCollector(
    private val effects: Flow<OrderTicketEffect>,
    private val context: Context,
    private val onDismiss: () -> Unit,
) {
    suspend fun collectEffects() {
        val quoteErrorToastCollector = QuoteErrorToastCollector(context, onDismiss)
        // Suspends for as long as the flow keeps emitting, so the caller must run it in a
        // coroutine it owns.
        effects.collect(quoteErrorToastCollector)
    }

    private class QuoteErrorToastCollector(
        private val context: Context,
        private val onDismiss: () -> Unit,
    ) : FlowCollector<OrderTicketEffect> {

        override suspend fun emit(value: OrderTicketEffect) {
            // Any other effect type is silently ignored.
            if (value is OrderTicketEffect.ShowError) {
                val toastMakeText = Toast.makeText(context, R.string.order_ticket_error_loading_quote_estimate, 0)
                toastMakeText.setGravity(17, 0, 0)
                toastMakeText.show()
            } else if (value is OrderTicketEffect.NavigateBack) {
                onDismiss()
            }
        }
    }
}
