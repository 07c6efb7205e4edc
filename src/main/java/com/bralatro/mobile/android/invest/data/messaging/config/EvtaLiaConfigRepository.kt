/*
 * Loads the messaging configuration from the API on first use, retrying network errors through the
 * given strategy, and caches the result for every later call. A mutex serializes config(), so
 * concurrent callers wait for the first load rather than starting their own request.
 */
package com.bralatro.mobile.android.invest.data.messaging.config

import app.auth.InvestApi
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy

class EvtaLiaConfigRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy
) {
    private var cachedConfig: EvtaLiaConfigDTO? = null
    private val scope = Mutex()

    suspend fun config(): EvtaLiaConfigDTO {
        return scope.withLock {
            // Any exception, including one the retry strategy gives up on, caches defaultConfig(),
            // so later calls reuse the defaults without asking the API again.
            if (cachedConfig == null) {
                try {
                    cachedConfig = networkErrorRetryStrategy.withRetry {
                        sinatraApi.getEvtaLiaConfig()
                    }.config
                } catch (e: Exception) {
                    // Fall back to the built-in defaults when loading fails.
                    cachedConfig = defaultConfig()
                }
            }
            cachedConfig!!
        }
    }
}
