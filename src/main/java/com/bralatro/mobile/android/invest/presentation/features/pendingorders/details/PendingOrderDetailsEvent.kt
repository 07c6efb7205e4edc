/*
 * Declares view events for pending order details, including a request to cancel the order.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import app.presentation.core.ViewEvent

internal sealed class PendingOrderDetailsEvent : ViewEvent {
    object CancelOrderEvent : PendingOrderDetailsEvent()
}
