/*
 * Retry policy that gives up at once on an unknown-host error while the network currently reads as
 * disconnected, rather than waiting for connectivity; all else follows the base strategy.
 */
package app.retry

import app.navigation.ContextHolder as Navigator
import presentation.util.NetworkStateProvider
import java.net.UnknownHostException

class OfflineRetryStrategy constructor(
    private val networkStateProvider: NetworkStateProvider,
    navigator: Navigator
) : NetworkErrorRetryStrategy(networkStateProvider, navigator) {
    override suspend fun handle(e: Exception, counter: Long): Boolean =
        when {
            e is UnknownHostException && !networkStateProvider.connected.value -> false
            else -> super.handle(e, counter)
        }
}
