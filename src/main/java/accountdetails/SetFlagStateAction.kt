/*
 * A reducer that copies the state with the bottom-sheet content taken from the action.
 */
package accountdetails

internal class SetFlagStateAction(private val event: AccountDetailAction) : (AccountDetailViewState) -> AccountDetailViewState {
  override fun invoke(state: AccountDetailViewState): AccountDetailViewState {
    // Only ChangeBottomSheetContent is accepted. Other variants throw ClassCastException.
    return state.copy(bottomSheetContent = (event as AccountDetailAction.ChangeBottomSheetContent).content)
  }
}
