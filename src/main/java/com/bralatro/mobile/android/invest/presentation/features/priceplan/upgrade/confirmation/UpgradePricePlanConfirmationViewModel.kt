/*
 * Backs the upgrade confirmation screen. The target and current plan ids are read lazily from
 * saved state, and the current plan is loaded on creation. Three event kinds are routed:
 * dismissing an error resets the state, agreeing to the cost applies an update built from the
 * event, and upgrading runs UpgradePricePlanConfirmationAction in viewModelScope. The Action
 * interface declares run as an extension on this view model, so an implementation works with the
 * view model as its receiver.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateViewModel as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import invest.priceplan.ChangePricePlanUseCase
import invest.priceplan.PricePlanRepository
import app.priceplan3.PricePlanDetailsFactory
import app.priceplan.ui.ConfirmationEvent
import app.priceplan.ui.UpgradePricePlanConfirmationViewState
import app.priceplan.ui.AgreeToPlanCostStateUpdate
import app.priceplan.ui.ResetStateUpdate
import app.priceplan.ui.getCurrentPricePlan
import session.PlanId
import kotlinx.coroutines.launch

class UpgradePricePlanConfirmationViewModel(
    val useCase: PricePlanRepository,
    val planRepository: ChangePricePlanUseCase,
    val stringProvider: PricePlanDetailsFactory,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<UpgradePricePlanConfirmationViewState>() {

    /**
     * Built on first read of value; a missing key passes an empty string to PlanId.create.
     */
    val pricePlanId = lazy {
        PlanId.create(savedStateHandle.get<String>("price_plan_id") ?: "")
    }

    val currentPricePlanId = lazy {
        PlanId.create(savedStateHandle.get<String>("current_price_plan_id") ?: "")
    }

    override fun createInitialState(): UpgradePricePlanConfirmationViewState = UpgradePricePlanConfirmationViewState.initial

    init {
        viewModelScope.launch {
            getCurrentPricePlan()
        }
    }

    override fun onEvent(event: ViewEvent) {
        // Any other ViewEvent type throws ClassCastException before the when is reached.
        event as ConfirmationEvent

        when (event) {
            is ConfirmationEvent.DismissError -> {
                setState(ResetStateUpdate)
            }
            is ConfirmationEvent.UpgradePricePlan -> {
                // Launched so onEvent returns at once while the upgrade suspends.
                viewModelScope.launch {
                    upgradePricePlan()
                }
            }
            is ConfirmationEvent.AgreeToPlanCost -> {
                setState(AgreeToPlanCostStateUpdate(event))
            }
        }
    }

    /**
     * A member extension, so run can only be called where both an Action and this view model are
     * in scope as receivers.
     */
    interface Action {
        suspend fun UpgradePricePlanConfirmationViewModel.run()
    }

    /**
     * The with block makes the action an implicit receiver, so its run is called on this view
     * model.
     */
    private suspend fun upgradePricePlan() =
        with(app.priceplan.ui.UpgradePricePlanConfirmationAction(this)) { run() }
}
