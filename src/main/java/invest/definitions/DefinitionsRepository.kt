/*
 * Fetches term definitions and keeps the first successful result in memory. Each getDefinitions
 * call holds the mutex throughout, so concurrent callers wait and only one fetch runs at a time.
 */
package invest.definitions

import app.auth.TermDefinitionApi
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.retry.ForbiddenRetryStrategy
import com.bralatro.mobile.android.invest.data.definitions.TermDefinition
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DefinitionsRepository(
    private val networkErrorRetryStrategy: ForbiddenRetryStrategy,
    private val definitionsService: TermDefinitionApi,
) {
    /**
     * Null until a fetch succeeds; nothing in this class clears it afterwards.
     */
    private var definitions: Map<String, TermDefinition>? = null

    private val scope: Mutex = Mutex()


    /**
     * Example: if the first call fails, the second call fetches again; once a call succeeds, later
     * calls return the map with no request.
     */
    suspend fun getDefinitions(): Result<Map<String, TermDefinition>> {
        return scope.withLock {
            val cached = definitions

            if (cached != null) {
                return@withLock Result.success(cached)
            }

            val definitionsMapResult = runCatchingCancellable {
                withRetry(networkErrorRetryStrategy) { definitionsService.getInfoPopupTerms() }
            }

            // Only a successful fetch is cached; failures are retried on the next call.
            if (definitionsMapResult.isSuccess) {
                definitions = definitionsMapResult.getOrNull()
            }

            return@withLock definitionsMapResult
        }
    }

}
