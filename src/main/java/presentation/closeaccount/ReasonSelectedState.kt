package presentation.closeaccount

import closeaccount.CloseAccountDialogContent

/**
 * Opens the reason-selection dialog and keeps every other field.
 */
object ReasonSelectedState : (CloseAccountViewState) -> CloseAccountViewState {
    override fun invoke(state: CloseAccountViewState): CloseAccountViewState {
        return state.copy(dialogContent = CloseAccountDialogContent.REASON_SELECTION)
    }
}
