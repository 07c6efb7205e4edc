/*
 * A reducer that marks the state as loading and leaves every other field unchanged.
 */
package accountdetails

internal object SetLoadingStateAction : (AccountDetailViewState) -> AccountDetailViewState {
  override fun invoke(state: AccountDetailViewState) = state.copy(isLoading = true)
}
