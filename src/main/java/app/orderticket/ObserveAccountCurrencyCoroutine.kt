/*
 * Copies each newly selected, non-null account into the view state, skipping repeats so setState
 * runs only when the account actually changes.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

internal suspend fun OrderTicketViewModel.observerAccountCurrency() {
    accountSelectedChannel
        .filterNotNull()
        .distinctUntilChanged()
        .onEach {
            setState { copy(accountSelected = it) }
        }
        .collect()
}
