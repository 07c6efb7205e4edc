/*
 * Suspends while the bottom sheet is shown, so it needs a coroutine caller.
 */
package accountactivity.ui

import app.ui.components.BottomSheetState

internal suspend fun AccountActivityRefreshEffect2(presenter: BottomSheetState) {
    presenter.show()
}
