/*
 * Builds a click callback that, once invoked, sends the account id and the wallet's currency to
 * onAccountSelected. Nothing is reported until the returned lambda runs.
 */
package accountselect

import invest.account.Wallet
import money.currency

fun ConfirmAccountAction(
    onAccountSelected: (AccountSelected) -> Unit,
    viewState: AccountViewState,
    wallet: Wallet,
): () -> Unit =
    {
        onAccountSelected(
            AccountSelected(
                accountId = viewState.id,
                walletCurrency = wallet.currency,
            ),
        )
    }
