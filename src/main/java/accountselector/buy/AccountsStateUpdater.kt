package accountselector.buy

import invest.account.AccountSummary
import accountselect.AccountSelected
import accountselect.AccountSelectorState
import androidx.navigation.compose.r_2
import invest.product.Product as Product2
import session.PlanId
import app.core.Quadruple

class AccountsStateUpdater(
    private val viewModel: AccountSelectorForBuyingViewModel,
) {

    suspend operator fun invoke(boundResult: Result<Quadruple<Product2, AccountSelected, List<AccountSummary>, PlanId>>) {
        // On success the lambda builds a whole new state, so nothing from the previous state
        // survives.
        boundResult.onSuccess { (product, accountSelected, accountSummaries, tier) ->
            viewModel.setState {
                AccountSelectorState(
                    accountList = accountSummaries.map {
                        // Each summary is mapped with the product's currency, its ineligible
                        // account types and the tier.
                        r_2.l(
                            it,
                            product.currency,
                            product.nonEligibleFor,
                            tier,
                        )
                    },
                    selection = AccountSelected(
                        accountId = accountSelected.accountId,
                        walletCurrency = accountSelected.walletCurrency,
                    ),
                    false,
                    false,
                )
            }
        }.onFailure {
            // A failure in any input leads to the same single error state.
            viewModel.setState { AccountSelectorState.ERROR }
        }
    }
}
