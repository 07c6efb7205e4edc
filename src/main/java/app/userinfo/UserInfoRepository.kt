/*
 * Fetches user data through InvestApi: profile and NiNo availability as flows shared in the user
 * coroutine scope, and tax-form data on demand. Each request runs inside the network error retry
 * strategy and is then wrapped by runCatchingCancellable.
 */
package app.userinfo

import app.auth.InvestApi
import app.coroutines.shareInScope
import app.core.runCatchingCancellable
import app.retry.withRetry as retryOnNetworkError
import app.retry.NetworkErrorRetryStrategy
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import session.UserCoroutineScope

class UserInfoRepository(
    private val sinatraApi: InvestApi,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy,
    userCoroutineScope: UserCoroutineScope,
) {
    /**
     * This cold flow makes one request and emits one value each time it starts.
     * WhileSubscribed(5_000), passed to shareInScope, keeps the upstream alive for five seconds
     * after the last collector leaves, so a quick resubscribe need not refetch.
     */
    val userInfoFlow = flow {
        emit(
            runCatchingCancellable {
                networkErrorRetryStrategy.retryOnNetworkError {
                    sinatraApi.getUserProfile().userInfo
                }
            },
        )
    }.shareInScope(
        scope = userCoroutineScope,
        started = SharingStarted.WhileSubscribed(5_000),
    )

    /**
     * Shared the same way as userInfoFlow, but emits only the hasNiNo flag from the open-account
     * user info.
     */
    val isUserNiNoAvailableFlow = flow {
        emit(
            runCatchingCancellable {
                networkErrorRetryStrategy.retryOnNetworkError {
                    sinatraApi.getOpenAccountUserInfo().userInfoNinoDto.hasNiNo
                }
            },
        )
    }.shareInScope(
        scope = userCoroutineScope,
        started = SharingStarted.WhileSubscribed(5_000),
    )

    /**
     * These functions are not shared, so each call makes a fresh request.
     */
    suspend fun userTaxFormStatus() = runCatchingCancellable {
        networkErrorRetryStrategy.retryOnNetworkError {
            sinatraApi.getTaxFormUserStatus().hasValidUsTaxDeclaration
        }
    }

    suspend fun userUsTaxForm() = runCatchingCancellable {
        networkErrorRetryStrategy.retryOnNetworkError {
            sinatraApi.getUsTaxStatus().userUsTaxForm
        }
    }
}
