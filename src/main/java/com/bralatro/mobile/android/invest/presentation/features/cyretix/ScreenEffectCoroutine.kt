/*
 * Closes the screen in three steps: it clears focus, hides the bottom sheet, and then hides the
 * keyboard if a controller is present.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
import app.ui.components.BottomSheetState

internal class ScreenEffectCoroutine(
    private val screenState: FocusManager,
    private val navigator: BottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
) {

    public suspend fun run() {
        // Passing true forces focus to clear even if the focused element would otherwise keep it.
        screenState.clearFocus(true)
        navigator.hide()
        keyboardController?.hide()
    }

}
