/*
 * When invoked, this callable calls the cancel callback with false, then the confirm callback with
 * true, in that order.
 */
package evtalia

class DismissAndConfirmAction(
    val onCancel: (dismissDialog: Boolean) -> Unit,
    val onConfirm: (dismissDistractionFreeMode: Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onCancel(false)
        onConfirm(true)
    }
}
