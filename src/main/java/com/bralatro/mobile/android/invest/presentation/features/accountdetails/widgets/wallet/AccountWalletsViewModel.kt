/*
 * Turns edits of `query` into view-state updates. `query` is wrapped in `NonBlankStringFlow`. Each
 * emitted value then goes to `LoadingStateUpdater`, then to `AccountIdFlatMapLatest` through
 * `transformLatest`, and each result goes to `ObserveResultUpdater`, all collected by
 * `collectFlow`. Because `transformLatest` cancels the running transform when a newer value
 * arrives, only the latest query's work completes. The file-level opt-in covers the experimental
 * coroutines operators.
 */
@file:OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)

package com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.wallet

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import features.accountdetails.wallet.AccountChangedViewEvent
import features.accountdetails.wallet.AccountIdFlatMapLatest
import features.accountdetails.wallet.AccountWalletsViewState
import features.accountdetails.wallet.HandleEventsAction
import features.accountdetails.wallet.LoadingStateUpdater
import features.accountdetails.wallet.NonBlankStringFlow
import features.accountdetails.wallet.ObserveResultUpdater

class AccountWalletsViewModel(
    val accountsRepository: AccountsRepository,
) : BaseViewModel<AccountChangedViewEvent, AccountWalletsViewState>() {

    /**
     * Starts empty; as a `StateFlow`, assigning the value it already holds emits nothing, so
     * repeated identical text starts no new work.
     */
    val query: MutableStateFlow<String> = MutableStateFlow("")

    init {
        collectFlow(
            NonBlankStringFlow(query)
                .onEach(LoadingStateUpdater(this)::invoke)
                .transformLatest(AccountIdFlatMapLatest(this)::transform)
                .onEach(ObserveResultUpdater(this)::invoke)
        )
    }

    override fun handleEvent(event: AccountChangedViewEvent) {
        // Each event gets its own coroutine, so several events can run at once and finish in any
        // order; all are cancelled when the view model is cleared.
        viewModelScope.launch { HandleEventsAction(this@AccountWalletsViewModel, event).invoke() }
    }

    override fun createInitialState(): AccountWalletsViewState =
        AccountWalletsViewState.INITIAL

}
