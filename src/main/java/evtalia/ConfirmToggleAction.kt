/*
 * Runs onConfirm when confirming; otherwise calls onCancel with true, not false.
 */
package evtalia

internal fun ConfirmToggleAction(
    isConfirm: Boolean,
    onConfirm: () -> Unit,
    onCancel: (Boolean) -> Unit,
) {
    if (isConfirm) onConfirm() else onCancel(true)
}
