/*
 * Plain no-argument callback that, when invoked, launches a coroutine in scope to show the bottom
 * sheet and returns at once.
 */
package accountactivity.ui

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchRefreshLambda(
    private val scope: CoroutineScope,
    private val presenter: BottomSheetState
) : () -> Unit {
    override fun invoke() {
        scope.launch { AccountActivityRefreshEffect2(presenter) }
    }
}
