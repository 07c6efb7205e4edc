/*
 * Hides the bottom sheet and then the software keyboard in one suspend call. The keyboard step is
 * skipped when no controller is available.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.ui.components.BottomSheetState

internal class DismissCoroutine(
    private val navigator: BottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
) {

    public suspend fun run() {
        navigator.hide()
        keyboardController?.hide()
    }

}
