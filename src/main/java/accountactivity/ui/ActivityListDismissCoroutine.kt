/*
 * Suspends while the held bottom sheet state is shown.
 */
package accountactivity.ui

import app.ui.components.BottomSheetState

internal class ActivityListDismissCoroutine(
    private val sheetState: BottomSheetState
) {
    suspend fun invoke() {
        sheetState.show()
    }
}
