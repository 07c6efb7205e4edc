/*
 * A no-argument callback that launches a coroutine in the given scope and runs
 * HideSheetContinuation for the bottom sheet state.
 */
package discover.category

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchPagedLoad(
    private val scope: CoroutineScope,
    private val owner: BottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { HideSheetContinuation(owner)() }
    }
}
