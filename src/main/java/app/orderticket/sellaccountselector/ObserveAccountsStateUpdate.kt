/*
 * Builds a fully loaded AccountSelectorState from a product, its accounts, the selected account,
 * the plan and the product positions, discarding the incoming state. For each account it copies
 * the view state produced by accountViewState. It replaces only accountHoldProduct, using whether
 * the positions hold that account id.
 */
package app.orderticket.sellaccountselector

import accountselect.AccountSelected
import accountselect.AccountSelectorState
import accountselect.AccountViewState
import accountselect.accountViewState
import common.OrderTypeChecks
import invest.account.AccountSummary
import invest.product.Product
import invest.product.ProductStatus
import session.PlanId

class ObserveAccountsStateUpdate(
    private val product: Product,
    private val accounts: List<AccountSummary>,
    private val selectedAccount: AccountSelected,
    private val plan: PlanId,
    private val position: ProductStatus,
) : Function1<AccountSelectorState, AccountSelectorState> {
    override fun invoke(
        state: AccountSelectorState,
    ): AccountSelectorState {
        // The product currency is passed to every account's view state, so all rows are built
        // against the same currency.
        val currency = product.currency

        // The output keeps the order and length of the input list, so an empty accounts list gives
        // a state with no rows.
        val accounts = accounts.map { account ->
            val accountViewState = accountViewState(account, currency, product.nonEligibleFor, plan)
            val models = position.positions
            val isAccountHolding = OrderTypeChecks.isAccountHolding(account.id, models)
            AccountViewState(
                id = accountViewState.id,
                type = accountViewState.type,
                wallets = accountViewState.wallets,
                accountHoldProduct = isAccountHolding,
                isAccountEligible = accountViewState.isAccountEligible,
                isIsaOnCore = accountViewState.isIsaOnCore
            )
        }

        // A fresh AccountSelected is built from only the id and wallet currency of the given one.
        val selectedAccountValue = AccountSelected(selectedAccount.accountId, selectedAccount.walletCurrency)

        // Both the loading and error flags are cleared, so this state replaces any earlier loading
        // or ERROR state.
        return AccountSelectorState(
            accounts = accounts,
            selectedAccount = selectedAccountValue,
            loadingAccounts = false,
            errorLoadingAccounts = false
        )
    }
}
