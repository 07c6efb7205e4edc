/*
 * Marks a close request as running: shows the progress dialog and sets requestInProgress, which
 * keeps canSubmit false until another reducer clears it.
 */
package presentation.closeaccount

import closeaccount.CloseAccountDialogContent as CloseAccountReason

object RequestInProgressReducer : (CloseAccountViewState) -> CloseAccountViewState {
    override operator fun invoke(state: CloseAccountViewState): CloseAccountViewState =
        state.copy(
            dialogContent = CloseAccountReason.REQUEST_IN_PROGRESS,
            requestInProgress = true
        )
}
