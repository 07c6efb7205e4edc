/*
 * Holds the account details screen state, driven by an account id read from saved state and by
 * view events. Each id written to accountId first triggers a continuation, then a transform that
 * replaces any earlier one still running, and each result is passed to
 * observeAccountSelectionChanges on the Default dispatcher. Tab and bottom-sheet events update
 * state directly, while account changes run a handler in viewModelScope.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import accountdetails.AccountDetailAction
import accountdetails.AccountDetailViewState
import accountdetails.HandleEventsContinuation
import accountdetails.observeAccountSelectionChanges
import accountdetails.observeAccountSelectionChangesContinuation
import accountdetails.ObserveAccountSelectionContinuation
import accountdetails.SetFlagStateAction
import accountdetails.SetTabStateAction
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.StateViewModel
import invest.priceplan.PricePlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import session.FeatureFlagProvider
import session.PlanId
import kotlinx.coroutines.flow.firstOrNull

class AccountDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val accountsRepository: AccountsRepository,
    val statusRepository: FeatureFlagProvider,
    val tierRepository: PricePlanRepository
) : StateViewModel<AccountDetailViewState>() {

    /**
     * requireNotNull throws IllegalArgumentException when the saved state has no "account_id";
     * being a StateFlow, writing the same id again emits nothing.
     */
    val accountId = MutableStateFlow(requireNotNull(savedStateHandle.get<String>("account_id")))

    init {

        // transformLatest cancels the previous transform when a new id arrives, so a quick switch
        // from account A to account B leaves only B's work running.
        val request = accountId
            .onEach { observeAccountSelectionChangesContinuation() }
            .transformLatest { ObserveAccountSelectionContinuation(this, it, this@AccountDetailsViewModel) }

        (
            request.onEach { observeAccountSelectionChanges(it) }
                .flowOn(Dispatchers.Default)
        ).observe()
    }

    // Falls back to false when no value is emitted
    suspend fun isFeatureEnabled(): Boolean =
        statusRepository.pricePlans.firstOrNull() ?: false

    // Falls back to TIER10 when no value is emitted
    suspend fun getTier(): PlanId =
        tierRepository.currentTierFlow.firstOrNull() ?: PlanId.TIER10

    override fun onEvent(event: ViewEvent) {
        // Any event that is not an AccountDetailAction throws ClassCastException here.
        event as AccountDetailAction
        when (event) {

            is AccountDetailAction.AccountChanged ->
                viewModelScope.launch { HandleEventsContinuation(this@AccountDetailsViewModel, event) }
            is AccountDetailAction.TabSelected -> setState(SetTabStateAction(event))
            is AccountDetailAction.ChangeBottomSheetContent -> setState(SetFlagStateAction(event))
        }
    }

    override fun createInitialState(): AccountDetailViewState = AccountDetailViewState.EMPTY

}
