/*
 * Callback that, when invoked, launches a coroutine in the given scope to hide the bottom sheet,
 * and returns without waiting for the hide to finish.
 */
package app.wallet

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchRefreshAction(private val scope: CoroutineScope, private val owner: BottomSheetState) : () -> Unit {
    override fun invoke() {
        val scope = this.scope
        val owner = this.owner
        scope.launch {
            owner.hide()
        }
    }
}
