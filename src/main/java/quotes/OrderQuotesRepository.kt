package quotes

import app.auth.InvestApi
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.OrderQuoteRequestDTO
import trading.order.OrderDetails
import java.util.concurrent.TimeUnit

public class OrderQuotesRepository(
    private val sinatraApi: InvestApi, 
    val networkErrorRetryStrategy: NetworkErrorRetryStrategy, ) {

        public companion object {
        /**
         * 1000 ms, derived from TimeUnit rather than written as a literal.
         */
        private val ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)

        /** Quotes are polled once a second. */
        val POLLING_INTERVAL = ONE_SECOND_MILLIS
    }

    /** The live quote, or the estimated one, for the request, sent under the account's key. */
    suspend fun getOrderQuote(useLatestQuote: Boolean, requestKey: String, request: OrderQuoteRequestDTO): OrderDetails.OrderQuote =
        quotes.getOrderQuote(useLatestQuote, sinatraApi, requestKey, request)
}
