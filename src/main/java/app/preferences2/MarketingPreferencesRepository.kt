/*
 * Reads, saves and clears the user's marketing preferences through InvestApi. Every call runs
 * inside withRetry with the injected network-error strategy, and that is wrapped in
 * runCatchingCancellable, so callers get a Result instead of a thrown error. Each method returns
 * the DTO the API sends back.
 */
package app.preferences2

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.data.api.model.EmailPreferencesDTO
import com.bralatro.mobile.android.invest.data.api.model.MarketingPreferencesDTO

class MarketingPreferencesRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {
    suspend fun readMarketingPreferences(): Result<MarketingPreferencesDTO> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) { sinatraApi.getMarketingPreferences() }
        }
    }

    /**
     * The returned value is the API's response, not the argument passed in.
     */
    suspend fun saveMarketingPreferences(marketingPreferencesDTO: MarketingPreferencesDTO): Result<MarketingPreferencesDTO> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                sinatraApi.updateMarketingPreferences(marketingPreferencesDTO)
            }
        }
    }

    /**
     * Overwrites all preferences with one fixed DTO rather than reading the current ones first.
     */
    suspend fun unsubscribeOfAll(): Result<MarketingPreferencesDTO> {
        return runCatchingCancellable {
            withRetry(networkErrorRetryStrategy) {
                // This is built inside the retry block, so a fresh copy is made on each attempt.
                // The arguments are positional: four false flags, then true, then email
                // preferences all false. Their meaning follows the DTO's constructor order.
                val unsubscribedPreferences = MarketingPreferencesDTO(
                    false,
                    false,
                    false,
                    false,
                    true,
                    EmailPreferencesDTO(
                        false,
                        false,
                        false
                    )
                )
                sinatraApi.updateMarketingPreferences(unsubscribedPreferences)
            }
        }
    }
}
