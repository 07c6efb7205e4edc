/*
 * Drives the downgrade confirmation screen. The target and current plan ids are read lazily from
 * saved state, plan observation starts when the view model is created, and every event resets the
 * state and then launches the downgrade work. Both jobs and the dismiss action are built with this
 * view model, so they reach its public repository, string provider, ids and effect flow.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade.confirm

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import priceplan.downgrade.confirm.DowngradeConfirmViewModelBase as BaseViewModel
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import invest.priceplan.PricePlanRepository
import session.PlanId
import strings.StringProvider
import downgrade.DowngradeConfirmEvent
import priceplan.downgrade.confirm.DowngradeConfirmState
import downgrade.DowngradePlanUiEffect
import priceplan.downgrade.confirm.ResetStateReducer
import priceplan.downgrade.confirm.ObservePricePlanJob
import priceplan.downgrade.confirm.HandleEventsJob
import priceplan.downgrade.confirm.ViewModelDismissAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class DowngradePricePlanConfirmationViewModel(
    val useCase: PricePlanRepository,
    private val savedStateHandle: SavedStateHandle,
    val stringProvider: StringProvider,
) : BaseViewModel() {

    /**
     * Built on first read of value; a missing key passes an empty string to PlanId.create.
     */
    val pricePlanId = lazy {
        PlanId.create(savedStateHandle.get<String>("price_plan_id") ?: "")
    }

    val currentPricePlanId = lazy {
        PlanId.create(savedStateHandle.get<String>("current_price_plan_id") ?: "")
    }

    /**
     * Created with no replay and no buffer, so a value emitted while nothing is collecting is
     * dropped, and an emit waits for slow collectors.
     */
    val eligibilityChecks: MutableSharedFlow<DowngradePlanUiEffect> = MutableSharedFlow()

    init {
        viewModelScope.launch {
            observePricePlan()
        }
    }

    override fun createInitialState(): DowngradeConfirmState = DowngradeConfirmState.INITIAL

    override fun onEvent(event: ViewEvent) {
        // Any other ViewEvent type throws ClassCastException here.
        event as DowngradeConfirmEvent
        super.onEvent(event)

        // The reset is applied before the downgrade is launched, so the job starts from a reset
        // state.
        setState(ResetStateReducer)
        viewModelScope.launch {
            downgradePricePlan()
        }
    }

    private suspend fun observePricePlan() = ObservePricePlanJob(this).run()

    /** Asks again for the plans and the eligibility of the change. */
    private suspend fun downgradePricePlan() = HandleEventsJob(this).run()

    fun onDismiss() = ViewModelDismissAction(this).invoke()
}
