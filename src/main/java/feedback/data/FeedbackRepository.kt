package feedback.data

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy

import com.bralatro.mobile.android.invest.data.api.model.FeedbackRequestDTO

import app.retry.withRetry

internal class FeedbackRepository(
    private val api: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {
    /**
     * Only the API call is retried; exhausted retries and any status other than 201 Created both
     * become a failed Result.
     */
    suspend fun submitFeedback(dto: FeedbackRequestDTO): Result<Unit> = runCatchingCancellable {
         networkErrorRetryStrategy.withRetry { api.submitFeedback(dto) }
    }
        .mapCatching { response ->
            require(response.code() == 201) { "Unexpected response code" }
        }
}
