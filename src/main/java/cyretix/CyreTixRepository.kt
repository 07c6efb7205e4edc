/*
 * Sends a cash transfer through InvestApi and returns the outcome as a Result. The HTTP response
 * is mapped by status code with mapCatching, so any exception thrown there becomes a failed
 * Result.
 */
package cyretix

import app.auth.InvestApi
import app.core.runCatchingCancellable
import com.bralatro.mobile.android.invest.data.api.model.CyreTixRequest
import com.bralatro.mobile.android.invest.data.api.model.CyreTixResponse
import money.Money
import java.util.concurrent.TimeoutException

class CyreTixRepository(
    private val sinatraApi: InvestApi,
) {
    suspend fun cyreTix(cyreTixParams: Money, accountNumber: String, token: String): Result<CyreTixResponse> {
        return runCatchingCancellable {
            sinatraApi.transferCash(
                token,
                cyreTixParams.currency.currencyCode,
                CyreTixRequest(
                    sourceAmount = cyreTixParams,
                    sourceAccountId = accountNumber
                )
            )
        }.mapCatching { response ->
            when (response.code()) {
                // A 200 without a body still fails.
                200 -> {
                    response.body() ?: throw IllegalArgumentException("NULL response body")
                }

                // Timeouts from the server or a gateway both become TimeoutException, so callers
                // can tell them apart from other failures.
                408, 504 -> {
                    throw TimeoutException("Request timed out")
                }

                else -> {
                    // Any other code fails, including other 2xx codes.
                    throw IllegalArgumentException("Unexpected response code")
                }
            }
        }
    }
}
