/*
 * Zero-argument handler that reports BottomSheetContent.Dismiss to the supplied action.
 */
package accountdetails

private class DismissBottomSheetAction(private val onAction: (BottomSheetContent) -> Unit) :
    () -> Unit {
    override fun invoke() {
        onAction(BottomSheetContent.Dismiss)
    }
}
