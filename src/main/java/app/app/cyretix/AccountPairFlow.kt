/*
 * Pairs the selected account with a destination account, each turned into view state by the view
 * model. Each upstream emission gives at most one pair, and the destination is the first account
 * of the chosen type.
 */
package app.cyretix

import invest.account.AccountType
import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountPairFlow(
    private val upstream: AccountsWithSelectedFlow,
    private val model: CyreTixViewModel,
) : Flow<Pair<AccountViewState, AccountViewState>> {

    override suspend fun collect(collector: FlowCollector<Pair<AccountViewState, AccountViewState>>) {
        upstream.collect { (accounts, selectedAccount) ->
            // The destination is the ISA for a GIA and a GIA otherwise
            val toAccountType = when {
                selectedAccount.type == AccountType.GIA -> AccountType.ISA
                else -> AccountType.GIA
            }
            // If no account of that type exists, the emission is dropped and the collector
            // receives nothing for it.
            accounts
                .find { it.type == toAccountType }
                ?.let { destinationAccount ->
                    val from = model.buildState(selectedAccount)
                    val to = model.buildState(destinationAccount)
                    collector.emit(from to to)
                }
        }
    }
}
