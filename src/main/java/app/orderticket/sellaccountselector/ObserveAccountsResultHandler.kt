/*
 * Turns the combined account result into a view model state change. A failure installs the error
 * reducer. A success unpacks the Quintuple and installs an ObserveAccountsStateUpdate built from
 * its five parts.
 */
package app.orderticket.sellaccountselector

import app.core.Quintuple
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell.AccountSelectorForSellingViewModel
import invest.account.AccountSummary
import invest.product.Product
import invest.product.ProductStatus
import session.PlanId
import accountselect.AccountSelected

internal class ObserveAccountsResultHandler(
    private val viewModel: AccountSelectorForSellingViewModel,
) {
    fun handle(result: Result<Quintuple<Product, AccountSelected, List<AccountSummary>, ProductStatus, PlanId>>) {
        val error = result.exceptionOrNull()
        if (error != null) {
            viewModel.setState(ObserveAccountsErrorUpdate)
        } else {
            // Destructuring follows the Quintuple order, but the constructor below takes product,
            // accounts, selectedAccount, plan, position. Any reordering must match the
            // constructor, not the tuple.
            val (product, selectedAccount, accounts, position, plan) = result.getOrThrow()
            viewModel.setState(
                ObserveAccountsStateUpdate(
                    product,
                    accounts,
                    selectedAccount,
                    plan,
                    position
                )
            )
        }
    }
}
