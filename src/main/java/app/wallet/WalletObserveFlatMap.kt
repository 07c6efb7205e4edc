/*
 * Builds the account stream for one label by combining account details, the current plan, an ISA
 * flag derived from the account summaries and three trading feature flags. Every combined result
 * is forwarded to the given collector. A new value from any source re-runs WalletCombineCollector,
 * which updates the view model state as a side effect.
 */
package app.wallet

import invest.account.Account
import session.PlanId
import com.bralatro.mobile.android.invest.presentation.features.wallet.WalletViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

class WalletObserveFlatMap(private val viewModel: WalletViewModel) {
    /**
     * Suspends until the combined flow completes, which happens only once all of its sources
     * complete. Nothing is emitted until every source has produced at least one value, and a new
     * WalletCombineCollector is created for each combined value.
     */
    suspend fun invoke(collector: FlowCollector<Result<Account>>, label: String) {
        // Combines the account with the plan, the ISA flag and the feature flags
        return collector.emitAll(
            flow = combine<Result<Account>, PlanId, Boolean, Triple<Boolean, Boolean, Boolean>, Result<Account>>(
                viewModel.accountsRepository.accountDetails(label), viewModel.portfolioStore.currentTierFlow,
                HasIsaFlow(viewModel.accountsRepository.summariesFlow),
                combine(
                    viewModel.tradingRepository.cyreTix,
                    viewModel.tradingRepository.euroWallet,
                    viewModel.tradingRepository.cashInterest,
                    FeatureFlagsCollector(),
                ),
                { account, tier, hasIsa, flags ->
                    WalletCombineCollector(
                        this.viewModel,
                    ).invoke(account, tier, hasIsa, flags)
                },
            ),
        )
    }
}
