package com.bralatro.mobile.android.invest.presentation.features.cyretix.execution

import app.ui.components.BottomSheetState
import runtime.ComposeState

class ConfirmCyreTixCallback(
    val sheetController: BottomSheetState,
    val onResult: (Boolean?) -> Unit,
    val stateHolder: ComposeState<ConfirmCyreTixViewState>
) : () -> Unit {

    override fun invoke() {
        // Hides the sheet first, then forwards the current state's result, which may be null.
        sheetController.hide()
        onResult(readSheetState(stateHolder).result)
    }
}
