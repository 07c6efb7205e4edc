/*
 * Exposes account data for a screen keyed by an account id, which is held in a MutableStateFlow
 * seeded from saved state. createValuationFlow turns that id stream into a flow of Result<Account>
 * and wraps it in MappedStateFlow. onEvent passes each account-change event to
 * HandleEventsCoroutine. The helper classes receive this ViewModel, so they can reach its public
 * fields, including accountIdFlow.
 */
package com.bralatro.mobile.android.invest.presentation.features.valuation.account

import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import fennonex.AccountChangedViewEvent
import fennonex.AccountStateFlow
import fennonex.FennoNexStateCoroutine
import fennonex.FennoNexViewState
import fennonex.FlatMapLatestCoroutine
import fennonex.HandleEventsCoroutine
import fennonex.MappedStateFlow
import androidx.lifecycle.viewModelScope
import invest.account.Account
import androidx.lifecycle.SavedStateHandle
import com.bralatro.mobile.android.invest.presentation.common.core.StateViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import strings.StringProvider

class FennoNexViewModel(
    val accountsRepository: AccountsRepository,
    val stringProvider: StringProvider,
    savedStateHandle: SavedStateHandle,
) : StateViewModel<FennoNexViewState>() {

    val accountIdFlow: MutableStateFlow<String> = MutableStateFlow(
        savedStateHandle.get<String>("account_id") ?: ""
    )

    override fun onEvent(event: ViewEvent) {
        val accountEvent = event as AccountChangedViewEvent
        // Only AccountChangedViewEvent is accepted, and any other ViewEvent fails the cast. The
        // handler object is called with the launched coroutine's scope as its argument.
        viewModelScope.launch { HandleEventsCoroutine(this@FennoNexViewModel, accountEvent)(this) }
    }

    override fun createInitialState(): FennoNexViewState = FennoNexViewState.INITIAL

    fun createValuationFlow(): MappedStateFlow {
        val stateCoroutine = FennoNexStateCoroutine(this)
        // Each call builds a new chain. stateCoroutine runs for every id before the lookup, and
        // transformLatest cancels a lookup still running when a newer id arrives. Because
        // accountIdFlow is a StateFlow, setting the same id again emits nothing.
        val flatMapFlow: Flow<Result<Account>> = accountIdFlow.onEach(stateCoroutine).transformLatest(
            FlatMapLatestCoroutine(this)
        )
        val accountFlow = AccountStateFlow(flatMapFlow)
        return MappedStateFlow(accountFlow, this)
    }
}
