/*
 * Tells the wallets view model which account id to show.
 */
package features.accountdetails.wallet

import app.presentation.core.ViewEvent

data class AccountChangedViewEvent(val accountId: String) : ViewEvent
