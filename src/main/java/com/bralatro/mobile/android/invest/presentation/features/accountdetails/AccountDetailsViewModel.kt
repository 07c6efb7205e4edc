package com.bralatro.mobile.android.invest.presentation.features.accountdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import accountdetails.AccountDetailAction
import accountdetails.AccountDetailViewState
import accountdetails.HandleEventsContinuation
import accountdetails.ObserveAccountSelectionChanges
import accountdetails.ObserveAccountSelectionChangesContinuation
import accountdetails.ObserveAccountSelectionContinuation
import accountdetails.SetFlagStateAction
import accountdetails.SetTabStateAction
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import invest.priceplan.PricePlanRepository
import jn.v0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import session.FeatureFlagProvider
import session.PlanId
import sp.s0_2

class AccountDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val accountsRepository: AccountsRepository,
    val statusRepository: FeatureFlagProvider,
    val tierRepository: PricePlanRepository
) : BaseViewModel() {

    /**
     * A missing "account_id" argument fails construction with IllegalArgumentException; the flow
     * lets the selected account change later.
     */
    val accountId = MutableStateFlow(requireNotNull(savedStateHandle.get<String>("account_id")))

    init {

        val request = accountId
            .onEach(ObserveAccountSelectionContinuation(this))
            .transformLatest(ObserveAccountSelectionChangesContinuation(this))

        observe(
            request.onEach(ObserveAccountSelectionChanges(this))
                .flowOn(s0_2.a)
        )
    }

    // Falls back to false when no value is emitted
    suspend fun isFeatureEnabled(): Boolean =
        v0_2.B(statusRepository.featureEnabledFlow) ?: false

    // Falls back to TIER10 when no value is emitted
    suspend fun getTier(): PlanId =
        v0_2.B(tierRepository.tierFlow) ?: PlanId.TIER10

    override fun onEvent(event: ViewEvent) {
        // Any event that is not an AccountDetailAction throws ClassCastException.
        event as AccountDetailAction
        when (event) {

            is AccountDetailAction.AccountChanged ->
                viewModelScope.launch(block = HandleEventsContinuation(this, event))
            is AccountDetailAction.TabSelected -> setState(SetTabStateAction(event))
            is AccountDetailAction.ChangeBottomSheetContent -> setState(SetFlagStateAction(event))
        }
    }

    override fun createInitialState(): ViewState = AccountDetailViewState.EMPTY

}
