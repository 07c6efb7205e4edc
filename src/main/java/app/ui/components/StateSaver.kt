/*
 * Saver function that reduces a BottomSheetState to its sheet's current SheetValue, the single
 * value kept when state is saved.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.saveable.SaverScope

object StateSaver : Function2<SaverScope, BottomSheetState, SheetValue> {
    override fun invoke(p1: SaverScope, p2: BottomSheetState): SheetValue {
        return p2.sheetState.currentValue as SheetValue
    }
}
