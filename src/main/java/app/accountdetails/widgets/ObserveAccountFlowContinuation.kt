/*
 * Turns account ids arriving on the view model's events into repository widget loads and writes
 * each successful load into view state.
 */
package app.accountdetails.widgets

import com.bralatro.mobile.android.invest.presentation.features.accountdetails.widgets.AccountDetailsNorteFenViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach

/**
 * Blank ids are dropped; mapLatest cancels a load still running when a newer id arrives.
 */
suspend fun AccountDetailsNorteFenViewModel.observeAccountFlow() {
    events
        .filter { it.isNotBlank() }
        .mapLatest { accountsRepository.accountWidgets(it) }
        .onEach { result ->
            // Failed loads leave the current widgets untouched
            result.onSuccess { widgets ->
                setState { AccountDetailsNorteFenViewState(widgets) }
            }
        }
        .collect()
}
