/*
 * Marks a successful close request: shows the request-sent dialog and clears requestInProgress,
 * leaving other fields such as the selected reason unchanged.
 */
package presentation.closeaccount

import closeaccount.CloseAccountDialogContent as CloseAccountReason

object RequestSentReducer : (CloseAccountViewState) -> CloseAccountViewState {
    override operator fun invoke(state: CloseAccountViewState): CloseAccountViewState =
        state.copy(
            dialogContent = CloseAccountReason.REQUEST_SENT,
            requestInProgress = false
        )
}
