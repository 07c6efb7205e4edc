/*
 * Asks the API whether an account's AML application has been started, retrying network errors
 * through the injected strategy. Any remaining failure is treated as a completed application, so
 * callers never see an error.
 */
package app.aml

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.model.ApplicationStatus
import app.retry.NetworkErrorRetryStrategy
import money.Currencies
import money.Money
import app.retry.withRetry

class AmlRepository(
    private val api: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy
) {
    suspend fun wasAmlSubmitted(accountId: String): Boolean {
        val amlStatus: ApplicationStatus = runCatchingCancellable {
            withRetry(strategy = networkErrorRetryStrategy) {
                api.getAmlStatus(accountId).resultCode
            }
        }.getOrElse {
            // Ignore an error and assume an application was successfully submitted
            ApplicationStatus.COMPLETE
        }
        // Only NOT_STARTED yields false. A failed lookup becomes COMPLETE above and so yields
        // true.
        return amlStatus != ApplicationStatus.NOT_STARTED
    }

    companion object {
        val AML_ERROR = Money("12500", Currencies.GBP)
    }
}
