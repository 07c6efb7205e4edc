package presentation.util

import aj.f_2
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class NetworkStateProvider(
    context: Context,
    private val firebaseCrashlytics: f_2
) {
    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Reports disconnected until a callback says otherwise.
     */
    private val connectedState = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = connectedState
    private val callback = ConnectivityCallback()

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

        // An imminent loss already counts as disconnected.
        override fun onLosing(network: Network, maxMsToLive: Int) {
            connectedState.value = false
        }

        // Unblocking restores connected even without a fresh onAvailable.
        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            connectedState.value = !blocked
        }
    }
}
