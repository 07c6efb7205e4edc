/*
 * Derives an account's holdings state from the id in saved state: each id first goes to a
 * selection observer, then to a flat-map step that replaces any earlier one still running, and its
 * output goes to a positions observer on the Default dispatcher. Only AccountChanged events launch
 * work, and the view starts in a loading state. The opt-in covers transformLatest, an experimental
 * coroutines API.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package com.bralatro.mobile.android.invest.presentation.features.accountdetails.holdings

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import app.invest.accountholdings.AccountHoldingsEvent
import app.invest.accountholdings.AccountHoldingsViewState
import app.invest.accountholdings.AccountPositionsObserver
import app.invest.accountholdings.AccountSelectionFlatMap
import app.invest.accountholdings.AccountSelectionObserver
import app.invest.accountholdings.HandleEventsContinuation
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * ViewModel that encapsulates the business logic related to an account's holdings
 */
class AccountHoldingsViewModel(
    savedStateHandle: SavedStateHandle,
    val accountsRepository: AccountsRepository,
) : BaseViewModel() {

    /**
     * Fails with IllegalArgumentException at construction if "account_id" is missing.
     */
    val accountId = MutableStateFlow(requireNotNull(savedStateHandle.get<String>("account_id")))

    init {
        val preselectedAccount = accountId.onEach(AccountSelectionObserver(this)::observe)
        val selected = preselectedAccount.transformLatest(AccountSelectionFlatMap(this)::invoke)

        observe(selected.onEach(AccountPositionsObserver(this)::observe).flowOn(Dispatchers.Default))
    }

    override fun onEvent(event: ViewEvent) {
        event as AccountHoldingsEvent
        // Other AccountHoldingsEvent types are ignored; events that are not AccountHoldingsEvent
        // fail the cast above.
        if (event is AccountHoldingsEvent.AccountChanged) {
            viewModelScope.launch(block = HandleEventsContinuation(this, event)::invoke)
        }
    }

    override fun createInitialState(): ViewState = AccountHoldingsViewState.LOADING
}
