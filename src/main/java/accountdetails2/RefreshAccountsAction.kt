/*
 * Opens the accounts bottom sheet from a plain callback by launching its show call on the given
 * scope.
 */
package accountdetails2

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class RefreshAccountsAction(
    private val scope: CoroutineScope,
    private val refresher: BottomSheetState,
) {
    operator fun invoke() { scope.launch { refresher.show() } }
}
