/*
 * Acts as a factory function for BottomSheetState. It passes the four stored settings to
 * sheetState and wraps the result, together with the stored coroutine scope, in a
 * BottomSheetState.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.components

import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope

class ModalStateFactory(
    private val isEnabled: Boolean,
    private val initialState: SheetValue,
    private val confirmStateChange: (SheetValue) -> Boolean,
    private val skipPartial: Boolean,
    private val coroutineScope: CoroutineScope
) : () -> BottomSheetState {
    /**
     * Each call builds a new state, and nothing is cached between calls.
     */
    override fun invoke(): BottomSheetState {
        val result = sheetState(isEnabled, initialState, confirmStateChange, skipPartial)
        return BottomSheetState(result, coroutineScope)
    }
}
