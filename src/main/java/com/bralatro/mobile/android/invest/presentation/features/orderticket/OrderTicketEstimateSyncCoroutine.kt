/*
 * Forwards the account currently selected in the selector state to both view models as
 * account-changed events.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import accountselect.AccountSelectorState
import accountselect.SelectedAccountChanged
import androidx.compose.runtime.State

class OrderTicketEstimateSyncCoroutine(
    private val state: State<AccountSelectorState>,
    private val model: OrderTicketViewModel,
    private val availableToTradeViewModel: AvailableToTradeViewModel,
) {
    fun run() {
        val selectedAccount = state.value.selectedAccount
        // With no selected account, neither model is notified and their previous accounts stay in
        // effect.
        if (selectedAccount != null) {
            model.setEvent(OrderTicketEvent.AccountSelectedChanged(selectedAccount))
            availableToTradeViewModel.setEvent(SelectedAccountChanged(selectedAccount))
        }
    }
}
