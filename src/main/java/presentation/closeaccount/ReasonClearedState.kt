package presentation.closeaccount

import closeaccount.CloseAccountDialogContent

/**
 * Closes any open dialog by setting its content to NONE.
 */
object ReasonClearedState : (CloseAccountViewState) -> CloseAccountViewState {
    override fun invoke(state: CloseAccountViewState): CloseAccountViewState {
        return state.copy(dialogContent = CloseAccountDialogContent.NONE)
    }
}
