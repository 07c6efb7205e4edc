/*
 * Callback that opens the bottom sheet; since show() suspends, each call launches it in the given
 * coroutine scope.
 */
package app.wallet

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class WalletScreenLaunch(
    private val scope: CoroutineScope,
    private val bottomSheetState: BottomSheetState,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            bottomSheetState.show()
        }
    }
}
