/*
 * A no-argument callback that reports the selected account id together with the tab state's
 * isPricePlanEnabled flag.
 */
package accountdetails

import accountselector.AccountSelectorViewState

private class NotifyBooleanCallback(
  private val state: AccountSelectorViewState,
  private val onClick: (String, Boolean) -> Unit,
  private val tabState: AccountDetailViewState
) : () -> Unit {
  override fun invoke() {
    // If no account is selected, onClick is not called.
    state.selectedAccountId?.let { id -> onClick(id, tabState.isPricePlanEnabled) }
  }
}
