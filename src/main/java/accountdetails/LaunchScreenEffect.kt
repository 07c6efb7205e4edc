/*
 * Starts a coroutine in the given scope that hides the bottom sheet through ScreenResumeEffect.
 */
package accountdetails

import app.ui.components.BottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun LaunchScreenEffect(
    scope: CoroutineScope,
    bottomSheetState: BottomSheetState,
) {
    scope.launch {
        ScreenResumeEffect(bottomSheetState)
    }
}
