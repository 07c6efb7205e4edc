/*
 * Error states; each one decides what RegisterInterestClicked retries in the view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

sealed interface PlanStatus {
    object AvailableStatus : PlanStatus
    object ComingSoonStatus : PlanStatus
}
