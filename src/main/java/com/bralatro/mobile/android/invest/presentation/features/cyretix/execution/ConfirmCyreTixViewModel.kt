/*
 * Builds a confirmation screen's state from navigation arguments and runs the execution whenever
 * an event arrives. createInitialState reads the source and destination account ids and types, the
 * amount and the currency from the SavedStateHandle, and starts from INITIAL with execution Idle.
 * On construction, the init block sets state through ConfirmCyreTixStateInitializer and launches
 * observeNewAccountDetailsFeatureFlag in viewModelScope.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.presentation.common.core.StateEventViewModel as BaseViewModel
import kotlinx.coroutines.launch
import invest.account.AccountType
import money.Money
import cyretix.CyreTixRepository
import ralvoVik.ConfirmCyreTixStateInitializer
import ralvoVik.ConfirmCyreTixAccountViewState as CyreTixAccount
import ralvoVik.observeNewAccountDetailsFeatureFlag
import ralvoVik.SharedInstanceHolder
import session.FeatureFlagProvider

class ConfirmCyreTixViewModel(
    val cyreTixUseCase: CyreTixRepository,
    val stringProvider: FeatureFlagProvider,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel<ConfirmCyreTixViewState, SharedInstanceHolder>() {

    init {
        setState(ConfirmCyreTixStateInitializer(this))
        viewModelScope.launch { observeNewAccountDetailsFeatureFlag() }
    }

    /**
     * After the base handling, every event, whatever its type, launches cyreTix() in
     * viewModelScope, so repeated events start separate coroutines.
     */
    final override fun onEvent(event: SharedInstanceHolder) {
        super.onEvent(event)
        viewModelScope.launch { cyreTix() }
    }

    // Missing navigation arguments fall back to empty values.
    final override fun createInitialState(): ConfirmCyreTixViewState {
        val sourceAccount = CyreTixAccount(
            savedStateHandle.get<String>("arg_move_cash_source_account_id") ?: "",
            AccountType.fromValue(savedStateHandle.get<String>("arg_move_cash_source_account_type") ?: "")
        )
        val destinationAccount = CyreTixAccount(
            savedStateHandle.get<String>("move_cash_destination_account_id") ?: "",
            AccountType.fromValue(savedStateHandle.get<String>("arg_move_cash_destination_account_type") ?: "")
        )
        val amount = Money(
            savedStateHandle.get<String>("amount") ?: "",
            savedStateHandle.get<String>("currency_code") ?: ""
        )
        // Positional copy arguments fill the state's first four properties in declaration order:
        // execution state, source account, destination account and amount.
        return ConfirmCyreTixViewState.INITIAL.copy(CyreTixExecutionState.Idle, sourceAccount, destinationAccount, amount)
    }
}
