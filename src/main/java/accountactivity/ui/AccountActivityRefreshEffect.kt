/*
 * Suspends while the bottom sheet hides, so only a coroutine can call it.
 */
package accountactivity.ui

import app.ui.components.BottomSheetState

internal suspend fun AccountActivityRefreshEffect(presenter: BottomSheetState) {
    presenter.hide()
}
