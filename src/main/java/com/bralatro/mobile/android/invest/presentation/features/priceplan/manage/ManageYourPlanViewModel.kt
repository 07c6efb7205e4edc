/*
 * Shows the user's current price plan. The init coroutine collects the repository's current-plan
 * flow and turns each success into title, tier and payment details, and each failure into the
 * error flag. Any event sets loading and asks the repository to refresh its cache. The outcome
 * reaches the screen only through that same collected flow, so the two coroutines are linked only
 * by the state they both set.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.manage

import androidx.lifecycle.viewModelScope
import manageplan.ManageYourPlanViewModelBase as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import invest.priceplan.PricePlanRepository
import app.priceplan3.PricePlanDetailsFactory
import manageplan.ManageYourPlanEvent
import manageplan.ManageYourPlanViewState
import kotlinx.coroutines.launch
import app.priceplan.tier

class ManageYourPlanViewModel(
    private val useCase: PricePlanRepository,
    private val navigator: PricePlanDetailsFactory
) : BaseViewModel() {

    override fun createInitialState(): ManageYourPlanViewState = ManageYourPlanViewState.INITIAL

    init {
        viewModelScope.launch {
            observeCurrentPricePlan()
        }
    }

    override fun onEvent(event: ViewEvent) {
        // Any other ViewEvent type throws ClassCastException; every ManageYourPlanEvent leads to
        // the same refresh.
        event as ManageYourPlanEvent

        viewModelScope.launch {
            openPricePlans()
        }
    }

    /** Shows the current plan's details each time the plan arrives, or the error when it fails. */
    private suspend fun observeCurrentPricePlan() {
        // Suspends for as long as the flow keeps emitting, inside viewModelScope.
        useCase.currentPricePlanFlow.collect { result ->
            result
                .onSuccess { plan ->
                    setState {
                        // Both flags are cleared, so a success after an earlier failure hides the
                        // error.
                        copy(
                            isLoading = false,
                            isError = false,
                            planTitle = plan.title,
                            planTier = plan.tier,
                            planPayment = navigator.buildDetails(plan),
                        )
                    }
                }
                .onFailure { setState { copy(isLoading = false, isError = true) } }
        }
    }

    /** Loads the plans again; the observation above shows the outcome. */
    private suspend fun openPricePlans() {
        // Loading is cleared only by the observer when the next result comes through the flow.
        setState { copy(isLoading = true, isError = false) }
        useCase.refreshPricePlansCache()
    }
}
