/*
 * Lets a plain no-argument callback start the suspending dismissal. It launches DismissCoroutine
 * in the given scope and returns at once, without waiting for the sheet or keyboard to hide.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.components.BottomSheetState

internal class DismissLambda(
    private val scope: CoroutineScope,
    private val navigator: BottomSheetState,
    private val keyboardController: SoftwareKeyboardController?,
) : Function0<Unit> {

    override fun invoke() {
        scope.launch {
            DismissCoroutine(navigator, keyboardController).run()
        }
    }

}
