/*
 * Immutable wallet screen state; the reducers copy it with changed fields, and INITIAL is the
 * loading state shown before any account data arrives.
 */
package app.wallet

import app.presentation.core.ViewState
import invest.account.AccountType
import money.Currencies
import money.Money

data class WalletViewState(
    val isLoading: Boolean,
    val isError: Boolean,
    val accountId: String,
    val accountType: AccountType,
    val totalAmount: Money,
    val wallets: List<WalletUIModel>,
    val bottomSheetContent: BottomSheetContent,
    val showUpgradePricePlanBanner: Boolean,
    val isEuroWalletEnabled: Boolean,
) : ViewState {
    companion object {
        /**
         * Starts with an empty account id, a GIA type and a zero GBP total with no wallets, until
         * an account update replaces them.
         */
        val INITIAL = WalletViewState(
            isLoading = true,
            isError = false,
            accountId = "",
            accountType = AccountType.GIA,
            totalAmount = Money("0", Currencies.GBP),
            wallets = emptyList(),
            bottomSheetContent = BottomSheetContent.CONVERT_CASH_DISABLED,
            showUpgradePricePlanBanner = false,
            isEuroWalletEnabled = false,
        )
    }
}
