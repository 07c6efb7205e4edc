/*
 * Reducer that copies the incoming view state with closePending set to the boolean given at
 * construction.
 */
package presentation.closeaccount

class ClosedStatusState(
    private val closed: Boolean
) : (CloseAccountViewState) -> CloseAccountViewState {
    override fun invoke(state: CloseAccountViewState): CloseAccountViewState {
        return state.copy(closePending = closed)
    }
}
