/*
 * A click handler that launches AutoScrollContinuation on the given ScrollState in the supplied
 * scope. invoke returns at once, without waiting for that coroutine.
 */
package app.welnono

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.ScrollState

class LaunchFormAction(
    private val navState: ScrollState,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch(
            block = AutoScrollContinuation(navState)
        )
    }
}
