/*
 * A reducer that sets selectedTab from a TabSelected action.
 */
package accountdetails

internal class SetTabStateAction(private val event: AccountDetailAction) : (AccountDetailViewState) -> AccountDetailViewState {
  override fun invoke(state: AccountDetailViewState): AccountDetailViewState {
    // Any other action variant throws ClassCastException here.
    val event = event as AccountDetailAction.TabSelected
    return state.copy(selectedTab = event.newTabSelected)
  }
}
