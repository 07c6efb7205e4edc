/*
 * Reads platform status either as a stream of normal/abnormal results for the trading service or
 * as one retried fetch of the overall system status.
 */
package app.systemstatus

import app.auth.PlatformApi

import app.core.polling
import app.core.runCatchingCancellable

import app.retry.withRetry

import app.retry.NetworkErrorRetryStrategy

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.distinctUntilChanged

class SystemStatusRepository(private val api: PlatformApi, private val errorRetryStrategy: NetworkErrorRetryStrategy) {
    companion object {
        private val timeoutMillis = TimeUnit.SECONDS.toMillis(5)
    }

    fun isServiceRunningNormal(): NormalStatusFlow {
        val trading = SystemService.TRADING
        // timeoutMillis is 5 s, that is 5000 ms; distinctUntilChanged drops consecutive equal
        // results, so collectors see only changes.
        return NormalStatusFlow(polling(timeoutMillis, errorRetryStrategy, null) {
            // A missing trading entry or a null status throws instead of yielding null.
            api.getSystemStatus().services[trading.serviceName]?.status
                ?: throw IllegalArgumentException("Service `${trading.serviceName}` is unknown")
        }.distinctUntilChanged())
    }

    suspend fun systemStatus() = runCatchingCancellable {
        errorRetryStrategy.withRetry {
            api.getSystemStatus().systemStatus
        }
    }
}
