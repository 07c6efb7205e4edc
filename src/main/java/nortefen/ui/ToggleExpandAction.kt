/*
 * Flips the expanded flag. When collapsing, it also clears a selected index of 5 or more, so 7 is
 * cleared while 3 stays.
 */
package nortefen.ui

import androidx.compose.runtime.MutableState

class ToggleExpandAction(
    private val expandedState: MutableState<Boolean>,
    private val selectedIndexState: MutableState<Int?>,
) : () -> Unit {
    override fun invoke() {
        if (expandedState.value) {
            val animalIndex = selectedIndexState.value
            if ((animalIndex?.compareTo(5) ?: 0) >= 0) selectedIndexState.value = null
        }
        expandedState.value = !expandedState.value
    }
}
