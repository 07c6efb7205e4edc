/*
 * Hides the bottom sheet, then reports whether execution succeeded; implementing () -> Unit lets
 * it be passed wherever a plain callback is expected.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import app.ui.components.BottomSheetState
import androidx.compose.runtime.State

class ConfirmCyreTixCallback(
    val sheetController: BottomSheetState,
    val onResult: (Boolean?) -> Unit,
    val stateHolder: State<ConfirmCyreTixViewState>
) : () -> Unit {

    override fun invoke() {
        sheetController.hide()
        // State is read at call time, so Idle or any other non-Success state reports false; null
        // is never passed.
        onResult(stateHolder.value.cyreTixExecutionState is CyreTixExecutionState.Success)
    }
}
