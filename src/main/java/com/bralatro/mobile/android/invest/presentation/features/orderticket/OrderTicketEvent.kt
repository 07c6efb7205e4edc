/*
 * Defines every user or data event the order ticket screen can raise, as a sealed set of ViewEvent
 * types. Most events carry the single new value they report, such as the chosen account, the
 * available amount, a sheet's visibility or content, the expiry limit, the input text, the order
 * type or the limit order step. Because the class is sealed, a when that covers all subtypes needs
 * no else branch.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import accountselect.AccountSelected
import app.presentation.core.ViewEvent
import trading.order.LimitOrderStep
import trading.order.OrderExpiry
import trading.order.OrderType

sealed class OrderTicketEvent : ViewEvent {
    data class AccountSelectedChanged(
        val accountSelected: AccountSelected,
    ) : OrderTicketEvent()

    data class AvailableToTradeUpdated(
        val availableToTrade: OrderAmount,
    ) : OrderTicketEvent()

    data class BottomSheetVisibilityChanged(
        val isBottomSheetVisible: Boolean,
    ) : OrderTicketEvent()

    data class ChangeBottomSheetContent(
        val newBottomSheetContent: BottomSheetContent,
    ) : OrderTicketEvent()

    data class OrderExpiryLimitChanged(
        val limit: OrderExpiry,
    ) : OrderTicketEvent()

    data class OrderInputChanged(
        val input: String,
    ) : OrderTicketEvent()

    /**
     * Reset, Submit and Confirm carry no data, so each is a single shared object.
     */
    object Reset : OrderTicketEvent()

    data class OrderTypeChanged(
        val orderType: OrderType,
    ) : OrderTicketEvent()

    object Submit : OrderTicketEvent()

    object Confirm : OrderTicketEvent()

    /**
     * In this file, this event is applied by DelayedLimitOrderStepUpdater, which waits 150 ms
     * before updating the state.
     */
    data class UpdateLimitOrderStep(
        val limitOrderStep: LimitOrderStep
    ) : OrderTicketEvent()
}
