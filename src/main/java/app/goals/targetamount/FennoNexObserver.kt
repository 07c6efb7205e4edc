/*
 * Copies each successfully loaded account's total valuation into the view model's targetState, by
 * handing the account-details flow for the view model's accountId to the view model's observe.
 */
package app.goals.targetamount

import com.bralatro.mobile.android.invest.presentation.features.goals.widget.targetamount.GoalTargetAmountViewModel
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class FennoNexObserver(private val viewModel: GoalTargetAmountViewModel) {
    suspend fun observeFennoNex() {
        val accountFlow = viewModel.accountsRepository.accountDetails(viewModel.accountId)
        viewModel.observe(accountFlow.onEach { result ->
            // Failed loads leave the current valuation untouched
            result.onSuccess { account ->
                viewModel.targetState.update { account.totalValuation }
            }
        })
    }
}
