/*
 * Adapts the account selector's change callback into a function object that hands every
 * SelectedAccountChanged event straight to the given selector view model.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import accountselect.SelectedAccountChanged
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.BaseOrderTicketAccountSelectorViewModel

internal class AccountSelectorForwarder(
    private val model: BaseOrderTicketAccountSelectorViewModel,
) : (SelectedAccountChanged) -> Unit {
    override fun invoke(event: SelectedAccountChanged) {
        model.setEvent(event)
    }
}
