/*
 * Dismisses with false first, then runs onAction, in that order.
 */
package evtalia

internal fun DismissThenAction(
    onDismissed: (Boolean) -> Unit,
    onAction: () -> Unit,
) {
    onDismissed(false)
    onAction()
}
