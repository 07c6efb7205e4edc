/*
 * A suspend effect that ignores its coroutine scope and either drops focus or hides the keyboard,
 * depending on the focus flag captured when it was built.
 */
package app.orderticket

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

// Effect Handling
internal class NumericInputEffect(
    val isFocused: Boolean,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (isFocused) {
            // Passes false, so the focus clear is not forced.
            focusManager.clearFocus(false)
        } else {
            keyboardController.hide()
        }
    }
}
