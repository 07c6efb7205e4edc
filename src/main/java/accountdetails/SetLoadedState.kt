/*
 * Returns a copy of the view state with errorLoading set to true.
 */
package accountdetails

internal object SetLoadedState : (AccountDetailViewState) -> AccountDetailViewState {
    override fun invoke(currentState: AccountDetailViewState) =
        currentState.copy(
            errorLoading = true
        )
}
