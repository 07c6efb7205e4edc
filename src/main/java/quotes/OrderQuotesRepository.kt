package quotes

import app.auth.InvestApi
import app.retry.NetworkErrorRetryStrategy
import java.util.concurrent.TimeUnit

public class OrderQuotesRepository(
    private val sinatraApi: InvestApi, 
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy, ) {

        public companion object {
        /**
         * 1000 ms, derived from TimeUnit rather than written as a literal.
         */
        private val ONE_SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }
}
