package tabs

import accountdetails.AccountDetailViewState
import accountdetails.AccountDetailsTab

/** The position of [tab] among the account's tabs; null when the account does not offer it. */
fun AccountDetailViewState.indexOf(tab: AccountDetailsTab?): Int? = tabs.indexOf(tab).takeIf { it >= 0 }

/** The account's tab with the given id, if it offers one. */
fun AccountDetailViewState.tabIdToTab(tabId: String): AccountDetailsTab? = tabs.firstOrNull { it.id == tabId }
