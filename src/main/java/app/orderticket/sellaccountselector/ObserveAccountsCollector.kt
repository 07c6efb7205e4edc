/*
 * Forwards a flow collector of account-selection results to the view model's static
 * preselectAccount helper, with the view model as its first argument.
 */
package app.orderticket.sellaccountselector

import accountselect.AccountSelected
import app.core.Quintuple
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.sell.AccountSelectorForSellingViewModel
import invest.account.AccountSummary
import invest.product.Product
import invest.product.ProductStatus
import kotlinx.coroutines.flow.FlowCollector
import session.PlanId

internal class ObserveAccountsCollector(
    private val viewModel: AccountSelectorForSellingViewModel,
) {
    suspend fun collect(scope: FlowCollector<Result<AccountSelected>>) {
        with(viewModel) {
            // What reaches scope is left entirely to preselectAccount; this method emits no values
            // of its own.
            AccountSelectorForSellingViewModel.preselectAccount(this, scope)
        }
    }
}
