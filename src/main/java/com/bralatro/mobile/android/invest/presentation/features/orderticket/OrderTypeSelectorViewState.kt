package com.bralatro.mobile.android.invest.presentation.features.orderticket

import app.presentation.core.ViewEffect
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState

/** Whether the market rows and the limit order rows of the order type picker can be chosen. */
data class OrderTypeSelectorViewState(
    val isMarketOpen: Boolean,
    val isLimitOrdersEnabled: Boolean,
) : ViewState

/** The order type picker takes no events. */
sealed interface OrderTypeSelectorEvent : ViewEvent

/** The order type picker sends no effects. */
sealed interface OrderTypeSelectorEffect : ViewEffect
