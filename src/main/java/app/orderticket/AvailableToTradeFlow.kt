/*
 * Chooses where the amount available to trade comes from, based on the view model's trade
 * direction, and forwards every value to the upstream collector. Buys read account summaries.
 * Sells read the product status for the view model's product, keyed by the wallet currency code.
 */
package app.orderticket

import accountselect.AccountSelected
import com.bralatro.mobile.android.invest.presentation.features.orderticket.AvailableToTradeViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import trading.order.TradeDirection

class AvailableToTradeFlow(
    private val viewModel: AvailableToTradeViewModel
) {
    // Buying is limited by cash in the wallet, selling by the shares held
    suspend fun transform(upstream: FlowCollector<Any?>, quote: AccountSelected) {
        val inner = when (viewModel.tradeDirection) {
            TradeDirection.BUY -> CashAvailableFlow(viewModel.accountsRepository.summariesFlow, quote)
            TradeDirection.SELL -> {
                val symbol = quote.walletCurrency.currencyCode
                SharesAvailableFlow(viewModel.tradingRepository.productStatusFlow(viewModel.productId, symbol), quote)
            }
        }
        // emitAll suspends until the chosen inner flow completes, so transform returns only when
        // that source ends.
        upstream.emitAll(inner)
    }
}
