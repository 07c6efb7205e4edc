/*
 * Turns a tab id into the matching tab from the state and hands it to onSelect.
 */
package accountdetails

private class SelectTabAction(
  private val state: AccountDetailViewState,
  private val onSelect: (AccountDetailsTab) -> Unit
) : (String) -> Unit {
  override fun invoke(tabId: String) {
    // find returns the first tab with that id. An unknown id selects nothing.
    state.tabs.find { tab -> tab.id == tabId }?.let(onSelect)
  }
}
