/*
 * Wraps the account-goal endpoints of an injected API client: each of the four operations runs its
 * call inside the retry strategy's withRetry and returns the outcome as a Result. Only the update
 * path also checks the HTTP status code, and it does so after retrying has finished.
 */
package goals

import app.auth.InvestApi
import com.bralatro.mobile.android.invest.data.api.model.AccountGoal
import com.bralatro.mobile.android.invest.data.api.model.CreateAccountGoalRequest
import com.bralatro.mobile.android.invest.data.api.model.CreateAccountGoalResponse
import com.bralatro.mobile.android.invest.data.api.model.UpdateAccountGoalRequest
import app.core.runCatchingCancellable
import app.retry.withRetry
import app.retry.NetworkErrorRetryStrategy

class GoalsRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
) {

    suspend fun createAccountGoal(
        accountId: String,
        request: CreateAccountGoalRequest,
    ): Result<CreateAccountGoalResponse> = runCatchingCancellable {
        // The request is passed through unchanged, and the API's response becomes the success
        // value.
        networkErrorRetryStrategy.withRetry { sinatraApi.createAccountGoal(accountId, request) }
    }

    suspend fun getAccountGoalDetails(
        accountId: String,
        goalId: String,
    ): Result<AccountGoal> = runCatchingCancellable {
        networkErrorRetryStrategy.withRetry {
            sinatraApi.getAccountGoal(accountId = accountId, goalId = goalId)
        }
    }

    suspend fun updateAccountGoal(
        accountId: String,
        goalId: String,
        request: UpdateAccountGoalRequest,
    ): Result<Unit> {
        // The status check sits in mapCatching outside withRetry, so a non-204 reply is not
        // retried; for example, a 200 reply yields a failed Result with "Unexpected response
        // code".
        return runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                sinatraApi.updateAccountGoal(accountId = accountId, goalId = goalId, request = request)
            }
        }.mapCatching { response ->
            // Any status other than 204 No Content counts as a failure
            require(response.code() == 204) { "Unexpected response code" }
        }
    }

    suspend fun deleteAccountGoal(
        accountId: String,
        goalId: String,
    ): Result<Unit> = runCatchingCancellable {
        // Unlike the update path, no response code is checked here, so success depends only on the
        // call finishing inside withRetry.
        networkErrorRetryStrategy.withRetry {
            sinatraApi.deleteAccountGoal(accountId = accountId, goalId = goalId)
        }
    }
}
