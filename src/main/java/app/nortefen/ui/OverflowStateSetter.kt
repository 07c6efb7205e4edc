package app.nortefen.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Layout callback that sets the shared flag after any layout where d() returns true.
 */
class OverflowStateSetter(private val hasOverflowState: MutableState<Boolean>) :
    Function1<TextLayoutResult, Unit> {
    override fun invoke(textLayoutResult: TextLayoutResult) {
        // Only ever switches the state on; it is never reset here
        if (textLayoutResult.hasVisualOverflow) hasOverflowState.value = true
    }
}
