package presentation.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

public class NetworkStateProvider(private val connected: Flow<Boolean>) {

    // Suspends until a connected state is emitted
    public suspend fun waitForNetworkConnection() {
        // If the flow completes without ever emitting true, first throws NoSuchElementException.
        connected.first { it }
    }
}
