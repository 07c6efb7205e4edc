/*
 * Reports the bottom sheet's current visibility to the model. When the sheet is hidden, it waits
 * 100 ms and then hides the software keyboard.
 */
package com.bralatro.mobile.android.invest.presentation.features.orderticket

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.components.BottomSheetState
import kotlinx.coroutines.delay

class DelayedCallbackCoroutine(
    private val model: OrderTicketViewModel,
    private val bottomSheetState: BottomSheetState,
    private val callback: SoftwareKeyboardController?,
) {
    suspend fun run() {
        model.setEvent(OrderTicketEvent.BottomSheetVisibilityChanged(bottomSheetState.isVisible))
        if (bottomSheetState.isVisible) {
            return
        }
        // If the coroutine is cancelled during this delay, the keyboard stays shown. A null
        // controller skips hiding altogether.
        delay(100L)
        callback?.hide()
    }
}
