/*
 * Stateless reducer that switches the view state's dialog content to ERROR and keeps all other
 * fields unchanged.
 */
package presentation.closeaccount

import closeaccount.CloseAccountDialogContent

object ErrorState : (CloseAccountViewState) -> CloseAccountViewState {
    override fun invoke(state: CloseAccountViewState): CloseAccountViewState {
        return state.copy(dialogContent = CloseAccountDialogContent.ERROR)
    }
}
