/*
 * Calls onDismissed with false; used as the dialog's dismiss request.
 */
package evtalia

internal fun DismissAction2(
    onDismissed: (Boolean) -> Unit,
) {
    onDismissed(false)
}
