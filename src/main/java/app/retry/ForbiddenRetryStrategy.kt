/*
 * Retry policy that fails immediately on HTTP 403 instead of the base behaviour of opening the
 * login screen; every other error follows the base strategy.
 */
package app.retry

import app.navigation.ContextHolder as Navigator
import presentation.util.NetworkStateProvider
import retrofit2.HttpException

class ForbiddenRetryStrategy constructor(
    networkStateProvider: NetworkStateProvider,
    navigator: Navigator
) : NetworkErrorRetryStrategy(networkStateProvider, navigator) {
    override suspend fun handle(e: Exception, counter: Long): Boolean =
        when (e) {
            is HttpException -> {
                when (e.code()) {
                    403 -> false
                    else -> super.handle(e, counter)
                }
            }
            else -> super.handle(e, counter)
        }
}
