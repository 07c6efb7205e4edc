/*
 * Makes the given bottom sheet visible by calling show on its state.
 */
package discover.category

import app.ui.components.BottomSheetState

class HideSheetContinuation(
    private val sheetState: BottomSheetState,
) {
    operator fun invoke() {
        sheetState.show()
    }
}
