/*
 * Turns plans-screen events into state changes and one-off effects through BaseViewModel's
 * setState and setEffect. Plans are observed by a job started at construction, and selections are
 * written to SavedStateHandle. Confirming compares the selected plan with the current one to emit
 * an upgrade or downgrade effect, or registers interest in TIER30 while premium is off.
 * Registration runs in viewModelScope through the registering, failed and succeeded reducers, and
 * errorState decides what a retry does.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.available

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import invest.priceplan.PricePlanRepository as RegisterInterestService
import kotlinx.coroutines.launch
import app.priceplan2.ClearSelectionState
import app.priceplan2.ObservePricePlansJob
import app.priceplan2.PricePlansViewState
import app.priceplan2.RefreshPricePlansCoroutine
import app.priceplan2.ResetStateAction
import app.priceplan2.selectedPricePlan
import session.PlanId
import pricing.PricePlanAnalytics
import invest.priceplan.PricePlanRepository
import strings.StringProvider
import app.userinfo.UserInfoRepository
import app.priceplan3.PricePlanFormatter
import app.priceplan3.PricePlanFormatter as NavigationTracker

internal class PricePlansViewModel(
    val pricePlanRepository: PricePlanRepository,
    val registerInterestService: RegisterInterestService,
    val pricePlanAnalytics: PricePlanAnalytics,
    val savedStateHandle: SavedStateHandle,
    val stringProvider: StringProvider,
    private val navigationTracker: NavigationTracker,
    val userInfoRepository: UserInfoRepository,
) : BaseViewModel<PricePlanEvent, PricePlansViewState, PricePlanEffect>() {

    // Index of the plan whose id was passed in, or -1 if no plan matches.
    val preselectedIndex =
        savedStateHandle.get<String>(PRE_SELECTED_PRICE_PLAN_ID_KEY).let { preselectedId ->
            PlanId.values().indexOfFirst { it.value == (preselectedId ?: "-1") }
        }

    /**
     * The job receives the model itself and runs until viewModelScope is cancelled when the model
     * is cleared.
     */
    init {
        viewModelScope.launch { ObservePricePlansJob(this@PricePlansViewModel).run() }
    }

    /** Formats the plans' fees and promotions for the tiles and texts. */
    val pricePlanFormatter: PricePlanFormatter get() = navigationTracker

    override fun createInitialState(): PricePlansViewState = PricePlansViewState.EMPTY

    override fun onEvent(event: PricePlanEvent) {
        when (event) {
            is PricePlanEvent.PricePlanSelected -> savedStateHandle.set(SELECTED_PRICE_PLAN_INDEX_KEY, event.index)

            is PricePlanEvent.ConfirmPlanChange -> {
                // Both values are read from the state at confirm time. With no current plan,
                // TIER10 is assumed, so any plan after it in PlanId order counts as an upgrade.
                val selectedPlan = uiState.value.selectedPricePlan
                val currentPlan = uiState.value.yourPricePlan?.planId ?: PlanId.TIER10

                // Only when premium is off and TIER30 is selected does confirming register
                // interest. With premium on, TIER30 goes through the same comparison as any other
                // plan.
                if (!uiState.value.isPremiumEnabled && selectedPlan.planId == PlanId.TIER30) {
                    // Loading is shown and the old error cleared before the call. A failed Result
                    // moves the state to ComingSoonStatus and returns early, skipping the success
                    // reducer and effect.
                    viewModelScope.launch {
                        setState(SetRegisteringReducer)
                        registerInterestService
                            .registerInterest(selectedPlan.planId)
                            .exceptionOrNull()
                            ?.also {
                                setState(RegisterFailedReducer)
                                return@launch
                            }
                        setState(RegisterSucceededReducer)
                        setEffect(RegisterSucceededEffect)
                    }
                } else {
                    // A strictly lower plan is a downgrade. An equal or higher plan takes the
                    // upgrade branch, so confirming the current plan emits UpgradeToPricePlan with
                    // newPlan equal to currentPlan.
                    if (selectedPlan.planId < currentPlan) {
                        setEffect {
                            PricePlanEffect.DowngradeToPricePlan(
                                newPlan = selectedPlan.planId,
                                currentPlan = currentPlan,
                            )
                        }

                    } else {
                        setEffect {
                            PricePlanEffect.UpgradeToPricePlan(
                                newPlan = selectedPlan.planId,
                                currentPlan = currentPlan,
                            )
                        }
                    }
                }
            }

            is PricePlanEvent.RegisterInterestClicked -> {
                // Read before ClearSelectionState is applied, so the retry path follows the error
                // that was on screen even if that reducer changes it.
                val errorState = uiState.value.errorState
                setState(ClearSelectionState)

                // AvailableStatus refreshes the plans. ComingSoonStatus repeats the registration
                // with TIER30 fixed rather than the selected plan. A null errorState only clears
                // the selection.
                if (errorState == PlanStatus.AvailableStatus) {
                    viewModelScope.launch { RefreshPricePlansCoroutine(this@PricePlansViewModel).refreshPricePlans() }
                } else if (errorState == PlanStatus.ComingSoonStatus) {
                    viewModelScope.launch {
                        setState(SetRegisteringReducer)
                        registerInterestService
                            .registerInterest(PlanId.TIER30)
                            .exceptionOrNull()
                            ?.also {
                                setState(RegisterFailedReducer)
                                return@launch
                            }
                        setState(RegisterSucceededReducer)
                        setEffect(RegisterSucceededEffect)
                    }
                }
            }

            is PricePlanEvent.RetryRequested -> {
                // An empty plan list emits NoPlansAvailable instead of resetting the state.
                if (uiState.value.availablePricePlans.isEmpty()) {
                    setEffect(NoPlansEffectProvider)
                } else {
                    setState(ResetStateAction)
                }
            }
        }
    }

    companion object {
        /**
         * Written on every PricePlanSelected, so the index is kept through SavedStateHandle across
         * process recreation.
         */
        private const val SELECTED_PRICE_PLAN_INDEX_KEY = "selected_price_plan_index_key"
        private const val PRE_SELECTED_PRICE_PLAN_ID_KEY = "preselected_price_plan_id"
    }
}
