/*
 * Events that filter the pending orders list either by account, where the account id may be null,
 * or by product.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.list

import app.presentation.core.ViewEvent

sealed class PendingOrdersListEvent : ViewEvent {
    data class FilterByAccount(
        val accountId: String?,
    ) : PendingOrdersListEvent()

    data class FilterByProduct(
        val productId: String,
    ) : PendingOrdersListEvent()
}
