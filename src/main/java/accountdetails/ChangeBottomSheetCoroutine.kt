/*
 * Suspends while calling show on the bottom-sheet state, so it must run inside a coroutine.
 */
package accountdetails

import app.ui.components.BottomSheetState

private class ChangeBottomSheetCoroutine(private val presenter: BottomSheetState) {
    suspend operator fun invoke() {
        with(presenter) {
            show()
        }
    }
}
