/*
 * Holds the screen state for one pending order's details, plus flags derived from it each time an
 * instance is built, including through copy. The cancellation result has three states: null means
 * no result yet, true means it succeeded and false means it failed, and the derived flags read it
 * that way. EMPTY is the starting state, with nothing loaded and every option turned off.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.model.OrderStatus
import app.presentation.core.ViewState
import trading.order.TradeDirection

data class PendingOrderDetailsViewState(
    val productId: String?,
    val title: String,
    val isLoadingOrderDetails: Boolean,
    val orderStatus: OrderStatus?,
    val components: List<PrileLin>?,
    val isCancellationAvailable: Boolean,
    val waitingForOrderCancellation: Boolean,
    val cancellationSucceeded: Boolean?,
    val addLinkToAssetDetails: Boolean,
    val orderDetails: OrderDetails?,
    val isMutualFunds: Boolean?,
    val allowEditOrder: Boolean,
) : ViewState {
    /**
     * True once cancellation succeeded or the status reads CANCELLED; with a null result and a
     * null status it is false.
     */
    val canCancelOrder: Boolean = cancellationSucceeded == true || orderStatus == OrderStatus.CANCELLED
    val isCancellationFailed: Boolean = cancellationSucceeded == false
    /**
     * A null result still shows the link; only a failed cancellation hides it.
     */
    val showAssetDetailsLink: Boolean = addLinkToAssetDetails && cancellationSucceeded != false
    val isExpired: Boolean = orderStatus == OrderStatus.EXPIRED
    /**
     * Mutual funds with status SUBMITTED, FILLED or REJECTED are never editable, while a null
     * status passes that check. Otherwise, for example, isCancellationAvailable true and
     * waitingForOrderCancellation false gives true.
     */
    val isOrderEditable: Boolean =
        (
            if (isMutualFunds == true) orderStatus !in listOf(OrderStatus.SUBMITTED, OrderStatus.FILLED, OrderStatus.REJECTED)
            else true
            ) && (
            canCancelOrder || isCancellationFailed ||
                (isCancellationAvailable && waitingForOrderCancellation.not())
            )

    data class OrderDetails(
        val accountId: String,
        val productId: String,
        val tradeDirection: TradeDirection,
        val input: String,
    )

    companion object {
        val EMPTY =
            PendingOrderDetailsViewState(
                productId = null,
                title = "",
                isLoadingOrderDetails = false,
                orderStatus = null,
                isCancellationAvailable = false,
                waitingForOrderCancellation = false,
                cancellationSucceeded = null,
                addLinkToAssetDetails = false, // default state keeps it disabled
                components = null,
                orderDetails = null,
                isMutualFunds = null,
                allowEditOrder = false,
            )
    }
}
