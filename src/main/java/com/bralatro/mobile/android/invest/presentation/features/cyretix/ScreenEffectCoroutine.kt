package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.ui.platform.SoftwareKeyboardController
import f1.h_2
import app.ui.components.BottomSheetState

internal class ScreenEffectCoroutine(
    private val screenState: h_2,
    private val navigator: BottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
) {

    /**
     * Runs sequentially in the caller's coroutine, so each step starts after the previous one
     * returns.
     */
    public suspend fun run() {
        screenState.m(true)
        navigator.hide()
        keyboardController?.b()
    }

}
