/*
 * Writes the account carried by an AccountSelectedChanged event into the view model's account
 * flow, replacing whatever value it held.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

internal class AccountSelectedHandler(
    private val viewModel: OrderTicketViewModel,
    private val event: OrderTicketEvent.AccountSelectedChanged
) {

    operator fun invoke() {
        viewModel.accountSelectedFlow.value = event.accountSelected
    }
}
