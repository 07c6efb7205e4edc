/*
 * Keeps the widget list for an account screen. A load event pushes an account id into a shared
 * flow. The flow's collector fetches that account's widgets from the accounts repository and
 * replaces the state on success. A dismiss event removes the widget from state at once and saves
 * the dismissal. When saving succeeds, it sends a new load event.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.accounts.AccountsRepository
import com.bralatro.mobile.android.invest.presentation.common.core.StateEventViewModel as BaseViewModel
import settings2.UiSettingsRepository
import app.accountdetails.widgets.AccountDetailsNorteFenViewState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AccountDetailsNorteFenViewModel(
    internal val accountsRepository: AccountsRepository,
    private val widgetDismisser: UiSettingsRepository
) : BaseViewModel<AccountDetailsNorteFenViewState, AccountDetailsNorteFenEvent>() {
    override fun createInitialState(): AccountDetailsNorteFenViewState {
        return AccountDetailsNorteFenViewState.EMPTY
    }

    // Account ids whose widgets should be (re)loaded
    val events = MutableSharedFlow<String>()

    init {
        viewModelScope.launch {
            // collectLatest cancels a fetch still in progress when a newer id arrives, so only the
            // latest request sets the state. A failed fetch leaves the earlier widgets in place.
            events.collectLatest { accountId ->
                accountsRepository.accountWidgets(accountId).onSuccess { widgets ->
                    setState { copy(widgets = widgets) }
                }
            }
        }
    }

    override fun handleEvents(event: AccountDetailsNorteFenEvent) {
        super.handleEvents(event)
        when (event) {
            is AccountDetailsNorteFenEvent.LoadAccountDetailsNorteFen -> {
                // emit is a suspend call, so it runs in its own coroutine.
                viewModelScope.launch {
                    events.emit(event.accountId)
                }
            }
            is AccountDetailsNorteFenEvent.DismissAccountDetailsPrileLin -> {
                val accountId = event.accountId
                val widgetName = event.widgetName
                viewModelScope.launch {
                    // The widget disappears before the dismissal is saved. For example, ids a, b
                    // and c with widgetName b leave a and c.
                    setState {
                        getUiState().value.copy(
                            widgets = getUiState().value.widgets.filter {
                                it.id != widgetName
                            }
                        )
                    }
                    val result = widgetDismisser.dismissWidget(widgetName)
                    // Only a successful dismissal triggers a reload. On failure the widget stays
                    // hidden until a later load returns it.
                    if (result.isSuccess) {
                        setEvent(
                            AccountDetailsNorteFenEvent.LoadAccountDetailsNorteFen(accountId)
                        )
                    }
                }
            }
        }
    }
}
