/*
 * Hides the bottom sheet when invoked. The suspending hide runs in a coroutine launched in the
 * held scope, so invoke returns at once.
 */
package accountactivity.ui

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ActivityListRetryAction(
    private val scope: CoroutineScope,
    private val sheetState: BottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            sheetState.hide()
        }
    }
}
