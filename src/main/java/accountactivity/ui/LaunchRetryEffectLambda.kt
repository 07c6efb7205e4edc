/*
 * Plain no-argument callback that launches a coroutine in scope to hide the bottom sheet and
 * returns without waiting.
 */
package accountactivity.ui

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchRetryEffectLambda(
    private val scope: CoroutineScope,
    private val presenter: BottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { AccountActivityRetryEffect(presenter) }
    }
}
