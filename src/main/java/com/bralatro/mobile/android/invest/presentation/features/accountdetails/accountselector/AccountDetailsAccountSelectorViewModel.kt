/*
 * Builds the account selector state from the current account id and the repository's account
 * summaries, and hands each selection event to a coroutine handler. Mapping and collection run on
 * the Default dispatcher.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.accountselector

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import accountselector.HandleEventsCoroutine
import accountselector.ObserveAccountsMapper
import accountselector.ObserveAccountsCollector
import accountselector.AccountSelectorViewState
import accountselector.SelectedAccountChanged
import app.presentation.core.ViewEffect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class AccountDetailsAccountSelectorViewModel(
    savedStateHandle: SavedStateHandle,
    accountsRepository: AccountsRepository,
) : BaseViewModel<ViewEvent, AccountSelectorViewState, ViewEffect>() {

    val accountId = MutableStateFlow(requireNotNull(savedStateHandle.get<String>("account_id")))

    init {
        // combine waits until both flows have emitted, then calls the mapper with the latest pair
        // each time either one changes; for example, a new summaries list is mapped again with the
        // unchanged id.
        val request = (
            combine(
                accountId,
                accountsRepository.summariesFlow,
                ObserveAccountsMapper()::invoke
            )
        )
        observe(
            request.onEach(ObserveAccountsCollector(this)::invoke)
                .flowOn(Dispatchers.Default)
        )
    }

    override fun onEvent(event: ViewEvent) {
        // Only SelectedAccountChanged is accepted; other events throw ClassCastException, and each
        // accepted one gets its own coroutine.
        event as SelectedAccountChanged
        viewModelScope.launch { HandleEventsCoroutine(this@AccountDetailsAccountSelectorViewModel, event)() }
    }

    override fun createInitialState(): AccountSelectorViewState = AccountSelectorViewState.INITIAL
}
