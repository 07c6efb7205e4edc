/*
 * Serves the app configuration from an in-memory cache keyed by Unit. On a miss it fetches through
 * the platform API with network-error retries, caching only successful responses for two minutes.
 */
package app.config

import app.auth.PlatformApi
import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import com.bralatro.mobile.android.invest.data.api.model.ConfigurationResponse
import com.dropbox.android.external.cache3.CacheBuilder
import java.util.concurrent.TimeUnit

class ConfigurationRepository(
    val fetcher: PlatformApi,
    val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {
    // Caches the configuration for two minutes after it is stored
    val cache = CacheBuilder.newBuilder()
        .apply { expireAfterWrite(2L, TimeUnit.MINUTES) }
        .build<Unit, ConfigurationResponse>()

    suspend fun appConfiguration(): Result<ConfigurationResponse> {
        // Unit is the only key, so the cache holds at most one response.
        cache.getIfPresent(Unit)?.let { response ->
            return Result.success(response)
        }

        val result = runCatchingCancellable {
            networkErrorRetryStrategy.withRetry { fetcher.getConfiguration() }
        }

        // Failures stay in the returned Result and are never cached, so the next call fetches
        // again.
        result.onSuccess { response ->
            cache.put(Unit, response)
        }

        return result
    }
}
