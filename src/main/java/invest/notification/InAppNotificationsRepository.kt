/*
 * Keeps the latest in-app notification list in a state flow that starts as an empty success.
 * Collecting the exposed flow first runs a fetch, which replaces the state with the retried API
 * result or the caught failure. Acknowledging calls the dismiss endpoint with retries and
 * refetches the list only after a 204 reply.
 */
package invest.notification

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.flow.exposeFlow
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.InAppNotification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update

class InAppNotificationsRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy
) {

    private val notificationsState = MutableStateFlow<Result<List<InAppNotification>>>(
        value = Result.success(emptyList())
    )
    /**
     * The fetch finishes before the state is collected, so each new collector receives the state
     * as it stands after that fetch.
     */
    val inAppNotificationsFlow: Flow<Result<List<InAppNotification>>> =
        notificationsState.onStart { fetchInAppNotifications() }.exposeFlow()

    suspend fun fetchInAppNotifications() {
        notificationsState.update {
            runCatchingCancellable {
                withRetry(networkErrorRetryStrategy) {
                    sinatraApi.getAppNotifications().notifications
                }
            }
        }
    }

    suspend fun acknowledgeInAppNotification(notificationId: String) {
        val result = runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                sinatraApi.dismissAppNotification(notificationId)
            }
        }.mapCatching {
            // The server answers an acknowledgement with 204 No Content.
            if (it.raw().code != 204) {
                error("Unexpected response code ${it.raw().code}")
            }
        }
        // A failed call or a non-204 reply leaves the list untouched and is not reported.
        if (result.isSuccess) {
            fetchInAppNotifications()
        }
    }
}
