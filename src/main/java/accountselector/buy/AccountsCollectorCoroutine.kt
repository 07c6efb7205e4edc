/*
 * Exposes the view model's preselectAccount extension as a callable that takes a FlowCollector, so
 * it can be passed as a flow-building block.
 */
package accountselector.buy

import kotlinx.coroutines.flow.FlowCollector
import com.bralatro.mobile.android.invest.presentation.features.orderticket.accountselector.buy.AccountSelectorForBuyingViewModel

internal class AccountsCollectorCoroutine(
    private val viewModel: AccountSelectorForBuyingViewModel,
) {

    suspend operator fun invoke(collector: FlowCollector<Any>) = with(viewModel) { collector.preselectAccount() }
}
