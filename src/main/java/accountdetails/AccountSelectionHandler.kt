/*
 * Reports the chosen account id before dismissing, so the selection is delivered ahead of the
 * dismiss callback.
 */
package accountdetails

private class AccountSelectionHandler(
    private val onDismiss: () -> Unit,
    private val onSelected: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(selectedAccountId: String) {
        onSelected(selectedAccountId)
        onDismiss()
    }
}
