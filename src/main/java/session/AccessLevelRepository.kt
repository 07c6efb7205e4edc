/*
 * Fetches the post-sign-in route with network-error retry, shares the latest Result in the user
 * scope, and derives access level, onboarding step and account-closure flags from it. Calling
 * refresh emits on a trigger channel that is merged with the fetch. A failed Result passes through
 * each derived flow unchanged.
 */
package session

import app.auth.InvestApi
import app.core.runCatchingCancellable
import flows.merged
import flows.stateIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import app.model.AccessLevel
import app.model.OnboardingStep
import app.retry.withRetry as retryOnNetworkError
import app.retry.NetworkErrorRetryStrategy

class AccessLevelRepository(
    private val sinatraApi: InvestApi,
    private val sessionRefresher: TokenRefreshJob,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    userCoroutineScope: UserCoroutineScope,
) {
    /**
     * With default arguments there is no replay or buffer, so emit waits for current subscribers
     * and drops the value when there are none.
     */
    private val accessLevelChannel = MutableSharedFlow<Unit>()
    private var needsRefresh = false

    /**
     * WhileSubscribed keeps the upstream alive for 2000 ms after the last subscriber leaves.
     */
    private val postSignInRouteFlow = merged(
        {
            runCatchingCancellable {
                networkErrorRetryStrategy.retryOnNetworkError {
                    sinatraApi.getPostSignInRoute()
                }
            }
        },
        accessLevelChannel
    ).stateIn(userCoroutineScope, SharingStarted.WhileSubscribed(SUBSCRIPTION_TIMEOUT_MILLIS))

    val accessLevelFlow: Flow<Result<AccessLevel>> = postSignInRouteFlow.map { route ->
        route.map { it.access }
    }

    val routeKindFlow: Flow<Result<OnboardingStep>> = postSignInRouteFlow.map { route ->
        route.map { accessResponse ->
            when (accessResponse.route) {
                // Result.map does not catch, so a DROPZONE route with a null dropzone throws out
                // of the flow instead of giving a failed Result.
                OnboardingStep.DROPZONE -> requireNotNull(accessResponse.dropzone)
                else -> accessResponse.route
            }
        }
    }

    val hasRouteFlow: Flow<Result<Boolean>> = postSignInRouteFlow.map { route ->
        route.map { accessResponse ->
            accessResponse.allAccountsClosureRequestedAt != null
        }
    }

    suspend fun refresh() {
        // Tokens are refreshed before the emit, and the flag is cleared only after refreshTokens
        // returns.
        if (needsRefresh) {
            // Force refresh Token
            sessionRefresher.refreshTokens()
            needsRefresh = false
        }
        accessLevelChannel.emit(Unit)
    }

    private companion object {
        private const val SUBSCRIPTION_TIMEOUT_MILLIS = 2000L
    }

}
