/*
 * On a bottom sheet visibility change, clears the order data if a ready summary is showing, then
 * sets isLoading from the sheet contents and visibility.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.orderticket.isOrderReady

class SubmitEnabledCoroutine(
    private val model: OrderTicketViewModel,
    private val event: OrderTicketEvent,
) {
    fun run() {
        val value = model.uiState.value
        if (value.bottomSheetContent is BottomSheetContent.Summary && value.isOrderReady) {
            model.resetOrderData()
        }
        // Re-reads uiState after resetOrderData. The event must be BottomSheetVisibilityChanged,
        // otherwise the cast throws.
        model.isLoading.value = model.uiState.value.bottomSheetContent is BottomSheetContent.Summary &&
            (event as OrderTicketEvent.BottomSheetVisibilityChanged).isBottomSheetVisible
    }
}
