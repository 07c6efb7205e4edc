/*
 * Tracks which account is shown and keeps in state the set of tabs that account offers. The
 * current account id lives in a state flow, and each new id switches to that account's repository
 * details stream. Each result is reduced to a tab set before it is written to state. Events swap
 * the account, set the bottom-sheet content or record the selected tab.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor

import accountdetails.AccountDetailAction
import accountdetails.AccountDetailsTab
import accountdetails.AccountDetailViewState
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateFirstViewModel as BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
@Suppress("TooManyFunctions")
class AccountDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    internal val accountsRepository: AccountsRepository,
) : BaseViewModel<AccountDetailViewState, AccountDetailAction, AccountDetailEvent>() {

    /**
     * Seeded from the "account_id" saved-state entry, and requireNotNull throws at construction
     * when that entry is absent. As a StateFlow it drops an emitted id equal to the current one,
     * so no reload happens.
     */
    private val accountIdFlow: MutableStateFlow<AccountId> =
        MutableStateFlow(requireNotNull(savedStateHandle["account_id"]))

    internal val selectedTab = MutableStateFlow<AccountDetailsTab?>(null)

    override fun createInitialState(): AccountDetailViewState = AccountDetailViewState.EMPTY

    init {
        // flatMapLatest cancels the previous account's stream when a new id arrives, and each
        // result is paired with its id so the collector can check it.
        val accountsStateRemoteUpdateFlow = accountIdFlow.flatMapLatest { accountId ->
            accountsRepository.accountDetails(accountId).map { it to accountId }
        }

        // A failed result, or details whose id differs from the requested one, yields an empty tab
        // set rather than keeping stale tabs.
        accountsStateRemoteUpdateFlow.onEach { (account, accountId) ->
            val newSnapshot = account.getOrNull()?.takeIf { it.id == accountId }
                ?.availableTabs
                ?.filterNotNull()?.toSet()
                .orEmpty()
            updateAndGetState { copy(tabs = newSnapshot) }
        }.flowOn(Dispatchers.Default).observe()
    }

    override fun onEvent(event: AccountDetailAction) {
        when (event) {
            is AccountDetailAction.AccountChanged -> viewModelScope.launch { accountIdFlow.emit(event.newAccountId) }

            is AccountDetailAction.ChangeBottomSheetContent -> setState { copy(bottomSheetContent = event.content) }
            is AccountDetailAction.TabSelected -> selectedTab.update { event.newTabSelected }
        }
    }
}
