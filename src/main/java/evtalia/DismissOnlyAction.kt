/*
 * Calls onDismissed(false) only; the Cancel button's handler, which runs no action.
 */
package evtalia

internal fun DismissOnlyAction(
    onDismissed: (Boolean) -> Unit,
) {
    onDismissed(false)
}
