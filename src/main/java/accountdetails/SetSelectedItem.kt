/*
 * Returns a copy of the view state with the given tab as selectedTab, whether or not it is in
 * tabs.
 */
package accountdetails

internal class SetSelectedItem(private val item: AccountDetailsTab) : (AccountDetailViewState) -> AccountDetailViewState {
    override fun invoke(currentState: AccountDetailViewState): AccountDetailViewState =
        currentState.copy(selectedTab = item)
}
