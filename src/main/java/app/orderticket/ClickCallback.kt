/*
 * Acts as a no-argument callback that hides the software keyboard.
 */
package app.orderticket

import androidx.compose.ui.platform.SoftwareKeyboardController

// Callback wrapper
class ClickCallback(val onClick: SoftwareKeyboardController) : Function0<Unit> {

    override fun invoke() {
        onClick.hide()
    }
}
