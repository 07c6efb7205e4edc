/*
 * Callback that writes each received string into a MutableState, so readers of that state
 * recompose.
 */
package nortefen.ui

import androidx.compose.runtime.MutableState

class StringStateSetter(private val state: MutableState<String>) : (String) -> Unit {
    override fun invoke(term: String) {
        state.value = term
    }
}
