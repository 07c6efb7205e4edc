/*
 * Builds an order quote request from the view model's current UI state and turns it into a polling
 * flow of quote results. Each invocation reads the state, picks quantity or value sizing from the
 * order type's ordinal and attaches a limit price. It then polls the quotes repository at its
 * polling interval with its network retry strategy. QuoteOrderCollector filters the results,
 * deciding for each one whether to forward it and keep polling.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.data.api.model.LimitPriceDTO
import com.bralatro.mobile.android.invest.data.api.model.OrderQuoteRequestDTO
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import app.core.polling
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformWhile
import java.util.Currency
import mappers.toOrderTypeDto
import mappers.toTradeDirectionDto
import quotes.OrderQuotesRepository
import quotes.QuoteSelector
import trading.order.OrderType

class QuoteOrderFlatMapLatest(
    private val viewModel: OrderTicketViewModel,
    private val accountId: String,
    private val targetCurrency: Currency,
    private val orderType: OrderType
) : suspend (FlowCollector<Result<Any?>>, Boolean) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Result<Any?>>, value: Boolean) {
        val orderQuotesRepository = viewModel.quotesRepository
        val requestId = viewModel.sessionId
        val tradeDirection = viewModel.uiState.value.tradeDirection
        val state = viewModel.uiState.value
        val orderIntent = state.orderType
        val orderValue = state.orderInput
        // Ordinals 1 and 2 size the order by quantity, and 0 and 3 by value, both from the same
        // orderInput; any ordinal of 4 or more throws.
        val quoteSelector: QuoteSelector = when (orderIntent.ordinal) {
            1, 2 -> QuoteSelector.ByQuantity(orderValue)
            0, 3 -> QuoteSelector.ByValue(orderValue)
            else -> throw NoWhenBranchMatchedException()
        }
        val limitPriceDTO: LimitPriceDTO? = viewModel.uiState.value.let {
            it.toLimitPriceDto()
        }
        val baseRequest1 = OrderQuoteRequestDTO(
            id = requestId,
            assetId = viewModel.productId,
            side = tradeDirection.toTradeDirectionDto(),
            type = orderType.toOrderTypeDto(),
            wallet = targetCurrency.currencyCode,
            limitPrice = limitPriceDTO,
        )
        // Exactly one of quantity or value is set on the copied request.
        val baseRequest2 = when (quoteSelector) {
            is QuoteSelector.ByQuantity -> baseRequest1.copy(quantity = quoteSelector.quantity)
            is QuoteSelector.ByValue -> baseRequest1.copy(value = quoteSelector.value)
        }
        val pollingInterval = OrderQuotesRepository.POLLING_INTERVAL

        // Poll for quotes and forward them while the collector keeps accepting them
        val inner = polling(pollingInterval, orderQuotesRepository.networkErrorRetryStrategy, null) {
            orderQuotesRepository.getOrderQuote(value, accountId, baseRequest2)
        }.transformWhile(QuoteOrderCollector<Any?>(viewModel))

        // emitAll suspends until the inner flow ends, which happens once the collector predicate
        // returns false.
        collector.emitAll(inner)
    }
}
