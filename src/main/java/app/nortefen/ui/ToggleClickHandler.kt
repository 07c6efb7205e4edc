/*
 * Flips the shared Boolean state first, then calls onClick, so the callback sees the new value.
 */
package app.nortefen.ui

import androidx.compose.runtime.MutableState

class ToggleClickHandler(
    private val onClick: () -> Unit,
    private val expandedState: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        expandedState.value = !expandedState.value
        onClick()
    }
}
