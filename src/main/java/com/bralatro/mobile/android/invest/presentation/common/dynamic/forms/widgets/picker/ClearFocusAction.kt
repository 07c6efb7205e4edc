package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.widgets.picker

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Invoked when the focus of the picker field changes. */
internal class ClearFocusAction(private val onDismiss: SoftwareKeyboardController?) : ((FocusState) -> Unit) {
    /**
     * Called on every focus change, gained or lost, and does nothing when onDismiss is null.
     */
    override operator fun invoke(it: FocusState) {
        onDismiss?.hide()
    }
}
