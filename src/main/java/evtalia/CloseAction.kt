/*
 * Closes by calling onDismissed(false); the OK button uses it.
 */
package evtalia

internal fun CloseAction(
    onDismissed: (Boolean) -> Unit,
) {
    onDismissed(false)
}
