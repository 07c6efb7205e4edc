/*
 * Returns a copy of the view state with only the loading flag cleared.
 */
package accountdetails

internal object ResetAccountState : (AccountDetailViewState) -> AccountDetailViewState {
    override fun invoke(currentState: AccountDetailViewState) =
        currentState.copy(
            isLoading = false
        )
}
