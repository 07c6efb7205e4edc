/*
 * Marks a failed close request: shows the error dialog and clears the in-progress flag so
 * canSubmit can become true again.
 */
package presentation.closeaccount

import closeaccount.CloseAccountDialogContent as CloseAccountReason

object ErrorReducer : (CloseAccountViewState) -> CloseAccountViewState {
    override operator fun invoke(state: CloseAccountViewState): CloseAccountViewState =
        state.copy(
            dialogContent = CloseAccountReason.ERROR,
            requestInProgress = false
        )
}
