package com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import accountselector.HandleEventsCoroutine
import accountselector.ObserveAccountsMapper
import accountselector.ObserveAccountsResultHandler
import accountselector.AccountSelectorViewState
import accountselector.SelectedAccountChanged
import jn.v0_2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sp.s0_2

class AccountDetailsAccountSelectorViewModel(
    savedStateHandle: SavedStateHandle,
    accountsRepository: AccountsRepository,
) : BaseViewModel() {

    /**
     * A missing "account_id" argument fails construction with IllegalArgumentException.
     */
    val accountId = MutableStateFlow(requireNotNull(savedStateHandle.get<String>("account_id")))

    init {
        val request = v0_2.s(
            combine(
                accountId,
                accountsRepository.summariesFlow,
                ObserveAccountsMapper()
            )
        )
        observe(
            request.onEach(ObserveAccountsResultHandler(this))
                .flowOn(s0_2.a)
        )
    }

    override fun onEvent(event: ViewEvent) {
        // Any other event type throws ClassCastException.
        event as SelectedAccountChanged
        viewModelScope.launch(block = HandleEventsCoroutine(this, event))
    }

    override fun createInitialState(): ViewState = AccountSelectorViewState.EMPTY
}
