/*
 * Fills a flow collector with the account details results for one account id, read from the view
 * model's repository.
 */
package accountdetails2

import app.core.conditionalSuccessFilter
import com.bralatro.mobile.android.invest.presentation.features.accountdetails.refactor.AccountDetailsViewModel
import invest.account.Account
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

private class AccountSelectionFlatMapCollector(private val viewModel: AccountDetailsViewModel) {
    suspend operator fun invoke(
        collector: FlowCollector<Result<Account>>,
        it: String,
    ) {
        // emitAll suspends until the filtered repository flow completes, passing each item on in
        // order.
        collector.emitAll(viewModel.accountsRepository.accountDetails(it).conditionalSuccessFilter())
    }
}
