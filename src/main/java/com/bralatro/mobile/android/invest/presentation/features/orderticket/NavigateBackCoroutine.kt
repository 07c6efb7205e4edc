/*
 * Clears the submitting flag, waits 100 ms, then reads the ticket state. It finishes the activity
 * if the order is ready. Otherwise it sends an editable limit order back to its quantity-or-value
 * step before calling navigateBack.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay
import app.orderticket.isOrderReady
import trading.order.LimitOrderStep

internal suspend fun Activity.navigateBackCoroutine(
    orderTicketViewModel: OrderTicketViewModel,
    navigateBack: () -> Unit,
    isSubmitting: MutableState<Boolean>,
    currentState: State<OrderTicketViewState>,
) {
    isSubmitting.value = false
    delay(100L)
    if (currentState.value.isOrderReady) {
        finish()
    } else {
        val orderTicketViewState = currentState.value
        if (orderTicketViewState.isLimitPriceEditable) {
            orderTicketViewModel.setEvent(OrderTicketEvent.UpdateLimitOrderStep(LimitOrderStep.SET_QUANTITY_OR_VALUE))
        }
        navigateBack.invoke()
    }
}
