/*
 * Keyboard-action handler that moves focus to the held FocusRequester, ignoring the
 * KeyboardActionScope it receives.
 */
package registration.screens

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusRequester

class FocusRequesterAction(
    private val focusRequester: FocusRequester,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(it: KeyboardActionScope) {
        focusRequester.requestFocus()
    }
}
