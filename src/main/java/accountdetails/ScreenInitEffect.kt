/*
 * Hides the given bottom sheet, suspending until the hide call returns.
 */
package accountdetails

import app.ui.components.BottomSheetState

private suspend fun ScreenInitEffect(
    bottomSheetState: BottomSheetState,
) {
    bottomSheetState.hide()
}
