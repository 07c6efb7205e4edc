/*
 * Backs the upgrade welcome screen. The target and current plan ids are read lazily from saved
 * state. Whether an ISA is opened comes from the first value of IsaOpenedFlow, which is built on
 * the account summaries. On creation, ObservePricePlanLambda runs with this view model inside a
 * coroutineScope. The internal members make the private string provider and the ISA check
 * reachable from the same module.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.upgrade.welcome

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.upgrade.state.UpgradeWelcomeViewModelBase as BaseViewModel
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import invest.priceplan.PricePlanRepository
import session.PlanId
import app.upgrade.state.IsaOpenedFlow
import app.upgrade.state.UpgradePricePlanWelcomeViewState
import strings.StringProvider
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.upgrade.state.ObservePricePlanLambda

class UpgradePricePlanWelcomeViewModel(
    val savedStateHandle: SavedStateHandle,
    private val accountsRepository: AccountsRepository,
    internal val useCase: PricePlanRepository,
    private val stringProvider: StringProvider,
) : BaseViewModel() {

    /**
     * Holds a PlanId read from price_plan_id, built on first access; a missing key passes an empty
     * string.
     */
    val planName = lazy {
        PlanId.create(savedStateHandle.get<String>("price_plan_id") ?: "")
    }
    val currentPlanName = lazy {
        PlanId.create(savedStateHandle.get<String>("current_price_plan_id") ?: "")
    }

    // False when the flow completes without emitting.
    suspend fun isIsaOpened(): Boolean =
        IsaOpenedFlow(accountsRepository.summariesFlow).firstOrNull() ?: false

    override fun createInitialState(): UpgradePricePlanWelcomeViewState = UpgradePricePlanWelcomeViewState.Default

    init {
        viewModelScope.launch {
            observePricePlan()
        }
    }

    internal val resourceProvider: StringProvider get() = stringProvider

    internal suspend fun hasIsaOpened(): Boolean = isIsaOpened()

    /**
     * The lambda runs with the coroutineScope's scope as receiver, so observePricePlan returns
     * only after it and any coroutines it starts have finished.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend fun observePricePlan() = coroutineScope {
        (ObservePricePlanLambda(this@UpgradePricePlanWelcomeViewModel, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
