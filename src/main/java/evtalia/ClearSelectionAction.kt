/*
 * Reports dismissal by calling onDismissed with false and nothing else.
 */
package evtalia

internal fun ClearSelectionAction(
    onDismissed: (Boolean) -> Unit,
) {
    onDismissed(false)
}
