/*
 * When invoked, this callable calls the dismiss callback with false as its argument.
 */
package evtalia

class DismissAction(
    val onDismiss: (dismissDialog: Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onDismiss(false)
    }
}
