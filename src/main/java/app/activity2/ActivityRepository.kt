/*
 * Wraps InvestApi activity calls in network-error retries and runCatchingCancellable, and maps the
 * responses to domain types. activitySummary pairs each page with the next-page cursor read from a
 * response header, which AccountActivityListSource uses as its next key.
 */
package app.activity2

import activity.FiltersConfiguration
import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.mapping.toDomain
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy
import chart.ChartDate

class ActivityRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy
) {

    suspend fun activityDetails(activityId: String) =
        runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                sinatraApi.getActivity(activityId)
            }.toDomain()
        }

    suspend fun activitySummary(
        accountId: String,
        from: String?,
        startDate: String?,
        endDate: String?,
        activityType: String?
    ) = runCatchingCancellable {
        val response = withRetry(networkErrorRetryStrategy) {
            sinatraApi.getActivities(accountId, from, startDate, endDate, activityType)
        }
        // A non-successful status or a missing body is thrown as an exception, so the caller gets
        // a failed Result instead of an empty list.
        if (!response.isSuccessful) throw Exception("Activity request failed")
        val body = response.body() ?: throw Exception("Activity list not available")
        // The header lookup gives null when the header is absent, and that null ends paging.
        body.map { it.toDomain() } to response.raw().headers.get("x-cmc-next-from")
    }

    suspend fun config(accountId: String) = runCatchingCancellable {
        withRetry(networkErrorRetryStrategy) {
            // minStartDate is converted to epoch milliseconds, the same unit as the DateRange
            // bounds.
            sinatraApi.getActivityConfig(accountId).let { config ->
                FiltersConfiguration(
                    activityTypes = config.activityTypes,
                    minStartDate = ChartDate.parse(config.minStartDate).toMillis()
                )
            }
        }
    }
}
