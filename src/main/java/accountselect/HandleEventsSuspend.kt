/*
 * Handles a SelectedAccountChanged event by storing its selection, wrapped in a successful Result,
 * in the view model's selectedAccountId.
 */
package accountselect

import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.BaseOrderTicketAccountSelectorViewModel

internal suspend fun BaseOrderTicketAccountSelectorViewModel.handleEventsSuspend(event: SelectedAccountChanged) {
    selectedAccountId.value = Result.success(event.accountSelected)
}
