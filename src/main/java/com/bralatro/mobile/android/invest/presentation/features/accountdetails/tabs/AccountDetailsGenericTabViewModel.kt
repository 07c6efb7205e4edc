/*
 * Loads screen-template widgets for each account tab and exposes them with loading and error
 * flags. Load events push an AccountTab into a replaying shared flow. tabState switches to that
 * tab's template stream, emits a state after each step and runs only while collected. Other events
 * dismiss a widget or open a destination through helpers.
 */
package com.bralatro.mobile.android.invest.presentation.features.accountdetails.tabs

import accountdetails.tabs.AccountDetailsGenericTabViewState
import accountdetails.tabs.AccountTab
import invest.screentemplates.dismissWithFallback
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateFirstViewModel as BaseViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import invest.screentemplates.DismissWidgetUseCase
import invest.screentemplates.ScreenUiTemplatesUseCase
import templates.TemplateKey

@OptIn(ExperimentalCoroutinesApi::class)
class AccountDetailsGenericTabViewModel(
    private val contentRepository: ScreenUiTemplatesUseCase,
    internal val tabDataSource: DismissWidgetUseCase,
    @Suppress("unused")
    private val tabHelper: AccountDetailsTabsHolder,
) : BaseViewModel<AccountDetailsGenericTabViewState, AccountDetailsTabEvent, AccountDetailsNavigationEvent>() {
    override fun createInitialState(): AccountDetailsGenericTabViewState = AccountDetailsGenericTabViewState.EMPTY

    /**
     * replay = 1 keeps the last requested tab, so when tabState is collected again after sharing
     * stopped, that tab is loaded again without a new event.
     */
    internal val refreshRequests = MutableSharedFlow<AccountTab>(replay = 1)

    /**
     * Work runs only while tabState is collected; if collection stops for over two seconds, an
     * in-flight load is cancelled, and EMPTY is the value until the first emission.
     */
    val tabState = refreshRequests
        .flatMapLatest { accountTab ->
            flow {
                /**
                 * Possible scenarios:
                 * * We have content, but it is now going to be updated -> don't perform any changes on UI state
                 * * We didn't have content, so now we have to switch to loading state.
                 */
                emit(
                    updateAndGetState {
                        // isLoading is true only when no widgets are cached for this tab, so a tab
                        // with three cached widgets refreshes quietly while a tab with none shows
                        // loading.
                        copy(
                            isError = false,
                            isLoading = uiState.value.widgets[accountTab].orEmpty().isEmpty()
                        )
                    },
                )

                contentRepository
                    .invoke(TemplateKey.AccountTemplates(accountTab.accountId), accountTab.tabId)
                    .map { result -> result.map { accountTab to it } }
                    .collect {
                        emit(
                            updateAndGetState {
                                // Drop loading state on any content update.
                                copy(isLoading = false)
                            },
                        )

                        // On success the widgets are stored under their AccountTab key, replacing
                        // that tab's old list and leaving other tabs' lists untouched.
                        it.onSuccess { (accountTab, widgets) ->
                            emit(updateAndGetState { copy(widgets = this.widgets + (accountTab to widgets)) })
                        }.onFailure {
                            // On failure any cached widgets are kept and only the error flag is
                            // raised; the next load request clears it.
                            emit(
                                updateAndGetState {
                                    copy(isError = true)
                                },
                            )
                        }
                    }
            }
        }
        .stateIn(
            viewModelScope,
            started = SharingStarted.WhileSubscribed(stopTimeoutMillis = 2_000L),
            initialValue = AccountDetailsGenericTabViewState.EMPTY
        )

    override fun onEvent(event: AccountDetailsTabEvent) {
        super.onEvent(event)
        when (event) {
            is AccountDetailsTabEvent.LoadAccountDetailsTab ->
                viewModelScope.launch {
                    // With no collectors, the value still lands in the replay slot, so a request
                    // made before the screen collects tabState is not lost.
                    refreshRequests.emit(AccountTab(event.tabId, event.accountId))
                }

            is AccountDetailsTabEvent.DismissAccountDetailsTabWidget ->
                viewModelScope.launch {
                    // This runs in its own coroutine, so onEvent returns without waiting for the
                    // dismissal to finish.
                    tabDataSource.dismissWithFallback(
                        accountId = event.accountId,
                        tabId = event.tabId,
                        widgetName = event.widgetName
                    )
                }

            is AccountDetailsTabEvent.OpenDestination -> viewModelScope.launch {
                HandleOpenDestinationEventCoroutine(this@AccountDetailsGenericTabViewModel, event).invoke()
            }
        }
    }
}
