/*
 * Suspends until the bottom sheet is hidden, so only coroutines can call it.
 */
package accountactivity.ui

import app.ui.components.BottomSheetState

internal suspend fun AccountActivityRetryEffect(presenter: BottomSheetState) {
    presenter.hide()
}
