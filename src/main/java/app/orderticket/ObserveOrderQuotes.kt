package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import trading.order.OrderDetails
import trading.order.OrderType

/**
 * Asks for a new estimated quote whenever the order type, the account or the typed amounts change,
 * and keeps polling it while the order stays valid. Runs for as long as the ticket is open.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal suspend fun OrderTicketViewModel.observeOrderQuotes() {
    val viewModel = this
    val quotePairs = orderTypeFlow.filterNotNull().flatMapLatest { orderType ->
        combine(
            uiState.distinctUntilChangedBy { it.orderInput to it.limitOrderPrice },
            accountSelectedFlow.filterNotNull(),
        ) { state, account -> OrderQuotesPairMapper(orderType)(state, account) }
    }
    flow<Pair<OrderType, AccountSelected>> { OrderQuotesCollector(quotePairs, viewModel).collect(this) }
        .flatMapLatest { (orderType, account) ->
            flow<Result<Any?>> {
                QuoteOrderFlatMapLatest(viewModel, account.accountId, account.walletCurrency, orderType)(this, false)
            }
        }
        .collect { result ->
            val quote = result.map { it as OrderDetails.OrderQuote? }
            ObserveOrderQuotesContinuation(viewModel)(quote.map { it to it?.validation })
        }
}
