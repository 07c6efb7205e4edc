package com.bralatro.mobile.android.invest.presentation.features.priceplan.manage

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import invest.priceplan.PricePlanRepository
import app.priceplan3.PricePlanDetailsFactory
import manageplan.ManageYourPlanEvent
import manageplan.ManageYourPlanViewState
import kotlinx.coroutines.launch

class ManageYourPlanViewModel(
    private val useCase: PricePlanRepository,
    private val navigator: PricePlanDetailsFactory
) : BaseViewModel() {

    override fun createInitialState(): ViewState = ManageYourPlanViewState.INITIAL

    init {
        // Observation runs in viewModelScope, so it lasts until the ViewModel is cleared.
        viewModelScope.launch {
            observeCurrentPricePlan()
        }
    }

    override fun onEvent(event: ViewEvent) {
        // This cast throws for any other event type. The event's contents are otherwise unused, so
        // every event opens the price plans.
        event as ManageYourPlanEvent

        viewModelScope.launch {
            openPricePlans()
        }
    }
}
