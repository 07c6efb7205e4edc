/*
 * Loads screen section lists from the API with network-error retries and holds the shared cache of
 * per-section results. The section fetch, store and collect helpers read and write this cache
 * under a template key and section id pair. Entries expire five minutes after their last write.
 */
package templates

import app.auth.InvestApi
import com.bralatro.mobile.android.invest.data.api.model.ScreenSectionsResponse
import com.dropbox.android.external.cache3.Cache
import com.dropbox.android.external.cache3.CacheBuilder
import app.core.runCatchingCancellable
import java.util.concurrent.TimeUnit
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy

class UiTemplatesRepository(
    val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {

    // Section results keyed by template key and id, kept for five minutes
    val cache: Cache<Pair<TemplateKey?, String>, Map<String, Result<Any>>> =
        CacheBuilder.newBuilder().expireAfterWrite(5, TimeUnit.MINUTES).build()

    /**
     * Returns a Result rather than throwing, and a null key sends an empty parameter map.
     */
    suspend fun screenSections(key: TemplateKey?, screenId: String): Result<ScreenSectionsResponse> =
        runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                sinatraApi.getScreenSections(screenId, key?.run { mapOf(name to value) } ?: emptyMap())
            }
        }
}
