/*
 * Wraps each incoming Sheet model in DynamicBottomSheet and forwards it, turning a sheet request
 * into bottom-sheet content.
 */
package accountdetails

import com.bralatro.mobile.android.invest.domain.nortefen.model.Sheet

private class SheetContentHandler(
    private val onSheetEvent: (BottomSheetContent) -> Unit
) : (Sheet) -> Unit {
    override fun invoke(model: Sheet) {
        onSheetEvent(BottomSheetContent.DynamicBottomSheet(model))
    }
}
