package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import app.presentation.core.ViewEvent

/**
 * User actions the ViewModel handles in onEvent.
 */
sealed interface PricePlanEvent : ViewEvent {
    data class PricePlanSelected(val index: Int) : PricePlanEvent

    object ConfirmPlanChange : PricePlanEvent

    object RegisterInterestClicked : PricePlanEvent

    object RetryRequested : PricePlanEvent

    /** The screen's names for these events. */
    companion object {
        /** Closes the error; with no plans loaded the screen is left. */
        val DismissError: PricePlanEvent get() = RetryRequested

        /** Tries the failed step again. */
        val Retry: PricePlanEvent get() = RegisterInterestClicked

        val ConfirmPlan: PricePlanEvent get() = ConfirmPlanChange

        fun PageChanged(page: Int): PricePlanEvent = PricePlanSelected(page)
    }
}
