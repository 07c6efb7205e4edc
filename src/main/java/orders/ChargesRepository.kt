/*
 * Asks the invest API what an order would cost before it is placed and returns the answer as a
 * Result. charges builds a ChargesRequestDTO from the account currency code, the instrument id and
 * the mapped order type and side. It sends the request through the retry strategy and copies five
 * fields of the response into Charges.
 */
package orders

import app.auth.InvestApi
import app.charges.Charges
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.retry.UnprocessableRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.ChargesRequestDTO
import java.util.Currency
import java.util.UUID
import mapping.OrderMappers
import trading.order.OrderType
import trading.order.TradeDirection

class ChargesRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: UnprocessableRetryStrategy
) {

    suspend fun charges(
        accountId: String,
        accountCurrency: Currency,
        instrumentId: String,
        typeOfOrder: OrderType,
        side: TradeDirection
    ): Result<Charges> =
        runCatchingCancellable {
            // Each call gets a fresh random id, so repeated quotes for the same order are still
            // separate requests.
            val requestId = UUID.randomUUID().toString()
            val orderType: String = OrderMappers.orderTypeToString(typeOfOrder)
            val sideStr : String = OrderMappers.sideToString(side)
            val dto = ChargesRequestDTO(
                id =  requestId,
                productId = instrumentId,
                side = sideStr,
                type = orderType,
                wallet = accountCurrency.currencyCode
            )
            // Only the API call is retried; the DTO and its id are built once, so every retry
            // resends the same request id.
            val response = networkErrorRetryStrategy.withRetry{
                sinatraApi.getCharges(accountId = accountId, request = dto)
            }
            Charges(response.breakdown, response.investment, response.fxRate, response.assumedGrowthEachYear,
                response.illustrativeFiveYearValueWithoutCharges)
        }
}
