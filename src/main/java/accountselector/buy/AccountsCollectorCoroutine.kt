package accountselector.buy

import kotlinx.coroutines.flow.FlowCollector

class AccountsCollectorCoroutine(
    private val viewModel: AccountSelectorForBuyingViewModel,
) {

    /**
     * Hands the collector unchanged to the view model's preselectAccount.
     */
    suspend operator fun invoke(collector: FlowCollector<Any>) = viewModel.preselectAccount(collector)
}
