/*
 * Rebuilds a BottomSheetState from a saved SheetValue, reusing the settings and scope captured at
 * construction; the rebuilt sheet never skips its hidden state.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope

class BottomSheetStateRestorer(
    private val skipPartiallyExpanded: Boolean,
    private val confirmValueChange: (SheetValue) -> Boolean,
    private val scope: CoroutineScope,
) : (SheetValue) -> BottomSheetState {
    override fun invoke(savedValue: SheetValue) = BottomSheetState(
        sheetState = sheetState(skipPartiallyExpanded, savedValue, confirmValueChange, false),
        coroutineScope = scope
    )
}
