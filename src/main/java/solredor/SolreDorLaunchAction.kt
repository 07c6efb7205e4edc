/*
 * Serves as a callback that hides the bottom sheet in a new coroutine on the supplied scope.
 */
package solredor

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SolreDorLaunchAction(
    private val scope: CoroutineScope,
    private val presenter: BottomSheetState,
) : () -> Unit {
    override fun invoke() {
        // Runs hide in a new coroutine so the suspending call does not block the caller.
        scope.launch {
            presenter.hide()
        }
    }
}
