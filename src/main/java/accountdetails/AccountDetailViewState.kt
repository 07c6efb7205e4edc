/*
 * Immutable snapshot of everything the account detail screen shows, from the loading and error
 * flags to the cash text, tabs, wallets and any open bottom sheet.
 */
package accountdetails

import app.presentation.core.ViewState
import invest.account.AccountType
import invest.account.ISAAllowance

data class AccountDetailViewState(
    val isLoading: Boolean,
    val errorLoading: Boolean,
    val accountType: AccountType?,
    val accountCash: String,
    val tabs: Set<AccountDetailsTab>,
    val selectedTab: AccountDetailsTab?,
    val walletsViewModel: WalletsViewModel?,
    val isPricePlanEnabled: Boolean,
    val isaAllowance: ISAAllowance?,
    val canAddCash: Boolean,
    val bottomSheetContent: BottomSheetContent?
) : ViewState {
    companion object {
        /**
         * The starting state has loading set to true, no tabs, no account type and no sheet, so
         * only the loading flag carries meaning.
         */
        val EMPTY = AccountDetailViewState(
            isLoading = true,
            errorLoading = false,
            accountType = null,
            accountCash = "",
            tabs = setOf(),
            selectedTab = null,
            walletsViewModel = null,
            isPricePlanEnabled = false,
            isaAllowance = null,
            canAddCash = false,
            bottomSheetContent = null
        )
    }
}
