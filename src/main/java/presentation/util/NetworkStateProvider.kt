/*
 * Tracks whether the default network is usable and exposes that as a StateFlow, which starts false
 * until the system reports a network. A callback registered at construction writes each change
 * into the flow. waitForNetworkConnection lets a coroutine suspend until the value turns true.
 */
package presentation.util

import config.ConfigLoader
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

public class NetworkStateProvider(
    context: Context,
    private val firebaseCrashlytics: ConfigLoader
) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val connectedState = MutableStateFlow(false)
    /**
     * A read-only view of connectedState, so only the callback can change it.
     */
    val connected: StateFlow<Boolean> = connectedState
    private val callback = ConnectivityCallback()

    init {
        // Registration happens once per instance, at construction.
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    // Suspends until a connected state is emitted
    public suspend fun waitForNetworkConnection() {
        // Returns at once if already connected, because a StateFlow hands its current value to
        // each new collector.
        connected.first { it }
    }

    private inner class ConnectivityCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            connectedState.value = true
        }

        override fun onLost(network: Network) {
            connectedState.value = false
        }

        override fun onUnavailable() {
            connectedState.value = false
        }

        /**
         * A network that is about to be lost already counts as disconnected.
         */
        override fun onLosing(network: Network, maxMsToLive: Int) {
            connectedState.value = false
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            // A blocked network counts as disconnected, and unblocking marks it connected again.
            connectedState.value = !blocked
        }
    }
}
