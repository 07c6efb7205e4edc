/*
 * A cold flow: each collect wraps the given collector in a CashAvailableEmitter and collects the
 * account summary source through it. The source is therefore collected once per collector.
 */
package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderAmount
import invest.account.AccountSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CashAvailableFlow(
    private val source: Flow<Result<List<AccountSummary>>>,
    private val quote: AccountSelected
) : Flow<Result<OrderAmount.Cash>> {

    override suspend fun collect(collector: FlowCollector<Result<OrderAmount.Cash>>) {
        val emitter = CashAvailableEmitter(collector, quote)
        source.collect(emitter)
    }
}
