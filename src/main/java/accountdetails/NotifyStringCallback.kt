/*
 * A no-argument callback that passes the selected account id to onClick, and does nothing when the
 * id is null.
 */
package accountdetails

import accountselector.AccountSelectorViewState

private class NotifyStringCallback(
  private val state: AccountSelectorViewState,
  private val onClick: (String) -> Unit
) : () -> Unit {
  override fun invoke() {
    state.selectedAccountId?.let(onClick)
  }
}
