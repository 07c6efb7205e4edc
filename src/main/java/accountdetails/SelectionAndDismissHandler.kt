/*
 * Uses the same order as AccountSelectionHandler: the chosen id goes to onSelected first, then
 * onDismiss runs.
 */
package accountdetails

private class SelectionAndDismissHandler(
    private val onDismiss: () -> Unit,
    private val onSelected: (String) -> Unit
) : (String) -> Unit {

    override fun invoke(selectedAccountId: String) {
        onSelected(selectedAccountId)
        onDismiss()
    }
}
