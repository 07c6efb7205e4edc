package app.welnono

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u.b2_2

class LaunchFormAction(
    private val navState: b2_2,
    private val coroutineScope: CoroutineScope
) : () -> Unit {
    /**
     * Each call launches a new coroutine that runs AutoScrollContinuation with navState.
     */
    override fun invoke() {
        coroutineScope.launch(
            block = AutoScrollContinuation(navState)
        )
    }
}
