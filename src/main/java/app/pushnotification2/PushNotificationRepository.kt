/*
 * Registers and unregisters this device's push token with the backend through InvestApi. Each call
 * is wrapped in withRetry from the injected network-error strategy, and that in turn in
 * runCatchingCancellable. A failure is therefore dropped silently instead of reaching the caller,
 * and neither method reports whether the server accepted the change.
 */
package app.pushnotification2

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.RegisterDeviceForPushRequest

class PushNotificationRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {

    suspend fun registerDeviceForPushNotification(deviceToken: String) {
        // Any failure left after the retry strategy gives up is captured by runCatchingCancellable
        // and discarded.
        runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                sinatraApi.registerPushDevice(
                    RegisterDeviceForPushRequest(deviceToken = deviceToken)
                )
            }
        }
    }

    /**
     * Mirrors registration: it sends only the token, and any error left after retries is discarded
     * in the same way.
     */
    suspend fun unregisterDevice(deviceToken: String) {
        runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                sinatraApi.unregisterPushDevice(deviceToken = deviceToken)
            }
        }
    }
}
