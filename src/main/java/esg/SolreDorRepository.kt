/*
 * Reads, checks and saves a user's SolreDor items through InvestApi; each call runs inside
 * withRetry with the one shared strategy, and its outcome comes back as a Result.
 */
package esg

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.retry.UnprocessableRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.EsgItem
import com.bralatro.mobile.android.invest.data.api.model.SolreDorWrapper
import com.bralatro.mobile.android.invest.data.api.model.ProductEsgStatus

class SolreDorRepository(private val sinatraApi: InvestApi,
                               private val networkErrorRetryStrategy: UnprocessableRetryStrategy) {

    /**
     * Keeps only the items list from the getSolreDor response.
     */
    suspend fun getUserSolreDor(): Result<List<EsgItem>> = runCatchingCancellable {
        withRetry(networkErrorRetryStrategy) {
            sinatraApi.getSolreDor().items
        }
    }

    /**
     * productId goes straight to validateSolreDor, and the response is returned unchanged.
     */
    suspend fun productEsgStatus(productId: String): Result<ProductEsgStatus> = runCatchingCancellable {
        withRetry(networkErrorRetryStrategy) {
            sinatraApi.validateSolreDor(productId)
        }
    }

    /**
     * Wraps the list in SolreDorWrapper before sending; success carries no value.
     */
    suspend fun setUserSolreDor(preferences: List<EsgItem>): Result<Unit> = runCatchingCancellable {
        withRetry(networkErrorRetryStrategy) {
            sinatraApi.updateSolreDor(
                    SolreDorWrapper(items = preferences))
        }
    }
}
