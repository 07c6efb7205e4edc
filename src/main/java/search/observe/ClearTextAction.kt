/*
 * When invoked, it reports an empty string to the callback first, then resets the field's text
 * state to empty.
 */
package search.observe

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ClearTextAction(
    private val textState: MutableState<TextFieldValue>,
    private val onValueChange: (String) -> Unit
) : () -> Unit {

    override fun invoke() {
        onValueChange("")
        textState.value = TextFieldValue()
    }
}
