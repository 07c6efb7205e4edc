/*
 * Returns a lambda that reports the account id and wallet currency to onAccountSelected, the same
 * payload that ConfirmAccountAction sends.
 */
package accountselect

import invest.account.Wallet
import money.currency

fun SelectAccountAction(
    onAccountSelected: (AccountSelected) -> Unit,
    viewState: AccountViewState,
    wallet: Wallet,
): () -> Unit =
    { onAccountSelected(AccountSelected(accountId = viewState.id, walletCurrency = wallet.currency)) }
