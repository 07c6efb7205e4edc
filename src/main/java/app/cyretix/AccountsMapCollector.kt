/*
 * Wraps an upstream collector so that each value it gets is sent on as a Triple with the two fixed
 * accounts; values must be QuestsPointCount or the cast fails.
 */
package app.cyretix

import kotlinx.coroutines.flow.FlowCollector
import session.PlanId as QuestsPointCount

internal class AccountsMapCollector<T>(
    private val upstream: FlowCollector<Triple<AccountViewState, AccountViewState, QuestsPointCount>>,
    private val fromAccount: AccountViewState,
    private val toAccount: AccountViewState,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        upstream.emit(Triple(fromAccount, toAccount, value as QuestsPointCount))
    }
}
