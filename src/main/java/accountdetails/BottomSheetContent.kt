/*
 * Bottom-sheet state: either the Dismiss singleton or a DynamicBottomSheet carrying the Sheet to
 * display.
 */
package accountdetails

import com.bralatro.mobile.android.invest.domain.nortefen.model.Sheet

sealed class BottomSheetContent {
    object Dismiss : BottomSheetContent()

    data class DynamicBottomSheet(val sheetContent: Sheet) : BottomSheetContent()
}
