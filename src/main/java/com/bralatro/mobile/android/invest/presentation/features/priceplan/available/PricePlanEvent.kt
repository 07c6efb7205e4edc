package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import app.presentation.core.ViewEvent

/**
 * User actions the ViewModel handles in onEvent.
 */
internal sealed interface PricePlanEvent : ViewEvent {
    data class PricePlanSelected(val index: Int) : PricePlanEvent

    object ConfirmPlanChange : PricePlanEvent

    object RegisterInterestClicked : PricePlanEvent

    object RetryRequested : PricePlanEvent
}
