/*
 * Hides the bottom sheet; LaunchScreenEffect runs this in a coroutine.
 */
package accountdetails

import app.ui.components.BottomSheetState

internal suspend fun ScreenResumeEffect(
    bottomSheetState: BottomSheetState,
) {
    bottomSheetState.hide()
}
