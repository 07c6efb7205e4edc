/*
 * Retry policy that rethrows HTTP 422 without retrying, where the base strategy would back off and
 * retry it; every other error is delegated to the base strategy.
 */
package app.retry

import app.navigation.ContextHolder as Navigator
import presentation.util.NetworkStateProvider
import retrofit2.HttpException

class UnprocessableRetryStrategy constructor(
    networkStateProvider: NetworkStateProvider,
    navigator: Navigator
) : NetworkErrorRetryStrategy(networkStateProvider, navigator) {
    override suspend fun handle(e: Exception, counter: Long): Boolean =
        when (e) {
            is HttpException -> {
                when (e.code()) {
                    422 -> false
                    else -> super.handle(e, counter)
                }
            }
            else -> super.handle(e, counter)
        }
}
