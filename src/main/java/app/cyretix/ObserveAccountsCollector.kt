/*
 * Builds a flow that follows the saved account id, derives a from/to account pair for it, pairs
 * that with each price tier, and writes the result into the view model's state. For each value the
 * state stops loading, takes both accounts, and allows switching only above TIER10;
 * onAccountsChanged is then called. The finished flow is handed to model.observe.
 */
package app.cyretix

import com.bralatro.mobile.android.invest.presentation.features.cyretix.CyreTixViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOf
import session.PlanId as QuestsPointCount

class ObserveAccountsCollector(private val model: CyreTixViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // With no saved id the key yields an empty string; each new id cancels the previous
        // pipeline through flatMapLatest, and with no price plan repository the tier stays at
        // TIER10.
        val accountFlow =
            model.savedStateHandle.getStateFlow("account_id", "")
                .flatMapLatest { accountId ->
                    val account = AccountsFlow(model.accountsRepository.summariesFlow)
                    val accountState = AccountsWithSelectedFlow(account, accountId)
                    AccountPairFlow(accountState, model)
                }
                .flatMapLatest { (account, accountToSwitch) ->
                    flow<Triple<AccountViewState, AccountViewState, QuestsPointCount>> {
                        (model.pricePlanRepository?.currentTierFlow ?: flowOf(QuestsPointCount.TIER10)).collect(
                            AccountsMapCollector(
                                this,
                                account,
                                accountToSwitch,
                            ),
                        )
                    }
                }
                .onEach { (fromAccount, toAccount, tier) ->
                    model.setState<CyreTixViewState> { state ->
                        state.copy(
                            isLoading = false,
                            cyreTixFromAccount = fromAccount,
                            cyreTixToAccount = toAccount,
                            // Switching accounts is only offered above TIER10
                            canSwitchAccounts = tier > QuestsPointCount.TIER10,
                        )
                    }
                    model.onAccountsChanged()
                }
                .flowOn(Dispatchers.Default)
        // flowOn moves every operator above it, onEach included, onto Dispatchers.Default.
        model.observe(accountFlow)
    }
}
