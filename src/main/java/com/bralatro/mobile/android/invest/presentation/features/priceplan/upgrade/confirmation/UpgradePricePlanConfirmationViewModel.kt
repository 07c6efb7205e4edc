package com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import invest.priceplan.ChangePricePlanUseCase
import invest.priceplan.PricePlanRepository
import app.priceplan3.PricePlanDetailsFactory
import app.priceplan.ui.ConfirmationEvent
import app.priceplan.ui.UpgradePricePlanConfirmationViewState
import app.priceplan.ui.AgreeToPlanCostStateUpdate
import app.priceplan.ui.ResetStateUpdate
import session.PlanId
import kotlinx.coroutines.launch

class UpgradePricePlanConfirmationViewModel(
    val useCase: PricePlanRepository,
    val planRepository: ChangePricePlanUseCase,
    val stringProvider: PricePlanDetailsFactory,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * A Lazy: the id is parsed from saved state on the first .value access. A missing key falls
     * back to an empty string.
     */
    val pricePlanId = lazy {
        PlanId.create(savedStateHandle.get<String>("price_plan_id") ?: "")
    }

    val currentPricePlanId = lazy {
        PlanId.create(savedStateHandle.get<String>("current_price_plan_id") ?: "")
    }

    override fun createInitialState(): ViewState = UpgradePricePlanConfirmationViewState.INITIAL

    init {
        viewModelScope.launch {
            getCurrentPricePlan()
        }
    }

    override fun onEvent(event: ViewEvent) {
        // Any event other than a ConfirmationEvent throws ClassCastException here.
        event as ConfirmationEvent

        // The dismiss and agree branches update state synchronously. Only the upgrade starts a
        // coroutine, and each such event launches its own.
        when (event) {
            is ConfirmationEvent.DismissError -> {
                emitState(ResetStateUpdate)
            }
            is ConfirmationEvent.UpgradePricePlan -> {
                viewModelScope.launch {
                    upgradePricePlan()
                }
            }
            is ConfirmationEvent.AgreeToPlanCost -> {
                // The event itself is passed to the state update.
                emitState(AgreeToPlanCostStateUpdate(event))
            }
        }
    }
}
