/*
 * Sets the retry policy for token refresh. On tries below 3, an invalid-credentials error sends
 * the user to login and returns true, and other errors go to the base network-error strategy; from
 * try 3 on it returns false.
 */
package session

import app.navigation.ContextHolder
import app.retry.NetworkErrorRetryStrategy
import com.bralatro.mobile.android.invest.domain.exceptions.InvalidCredentialsException
import presentation.util.NetworkStateProvider

class TokenRefreshNetworkErrorStrategy(
    networkStateProvider: NetworkStateProvider,
    navigator: ContextHolder
) : NetworkErrorRetryStrategy(networkStateProvider, navigator) {

    override suspend fun handle(exception: Exception, tryNumber: Long): Boolean {
        return when {
            tryNumber < 3 -> {
                when (exception) {
                    is InvalidCredentialsException ->
                        true.also { navigateToLogin() }

                    else ->
                        super.handle(exception, tryNumber)
                }
            }

            else ->
                false
        }
    }
}
