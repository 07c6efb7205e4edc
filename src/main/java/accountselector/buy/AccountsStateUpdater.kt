/*
 * Writes a combined account result into the buying view model's state. On success it rebuilds the
 * account list and selection from the Quadruple's four parts. On failure it replaces the state
 * with the ERROR constant. The view model's state changes only through setState.
 */
package accountselector.buy

import invest.account.AccountSummary
import accountselect.AccountSelected
import accountselect.AccountSelectorState
import accountselect.accountViewState
import invest.product.Product as Product2
import session.PlanId
import app.core.Quadruple
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy.AccountSelectorForBuyingViewModel

internal class AccountsStateUpdater(
    private val viewModel: AccountSelectorForBuyingViewModel,
) : suspend (Result<Quadruple<Product2, AccountSelected, List<AccountSummary>, PlanId>>) -> Unit {

    override suspend fun invoke(boundResult: Result<Quadruple<Product2, AccountSelected, List<AccountSummary>, PlanId>>) {
        boundResult.onSuccess { (product, accountSelected, accountSummaries, tier) ->
            viewModel.setState {
                AccountSelectorState(
                    accounts = accountSummaries.map {
                        accountViewState(
                            it,
                            product.currency,
                            product.nonEligibleFor,
                            tier,
                        )
                    },
                    selectedAccount = AccountSelected(
                        accountId = accountSelected.accountId,
                        walletCurrency = accountSelected.walletCurrency,
                    ),
                    false,
                    false,
                )
            }
        }.onFailure {
            viewModel.setState { AccountSelectorState.ERROR }
        }
    }
}
