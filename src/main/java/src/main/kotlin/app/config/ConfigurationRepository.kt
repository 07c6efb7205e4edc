package app.config

import app.auth.PlatformApi
import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import app.retry.invoke
import com.bralatro.mobile.android.invest.data.api.model.ConfigurationResponse
import com.dropbox.android.external.cache3.a_2
import java.util.concurrent.TimeUnit

class ConfigurationRepository(
    val fetcher: PlatformApi,
    val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {
    // Caches the configuration for two minutes after it is stored
    val cache = a_2<Unit, ConfigurationResponse>()
        .apply { b(2L, TimeUnit.MINUTES) }
        .a()

    suspend fun appConfiguration(): Result<ConfigurationResponse> {
        // A non-null cached value is returned without fetching; Unit is the sole key, so only one
        // configuration is held.
        cache.b(Unit)?.let { response ->
            return Result.success(response)
        }

        val result = runCatchingCancellable {
            networkErrorRetryStrategy { fetcher.getConfiguration() }
        }

        // Failures are never stored, so the next call fetches again.
        result.onSuccess { response ->
            cache.c(Unit, response)
        }

        return result
    }
}
