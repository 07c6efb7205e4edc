/*
 * Flips a shared Boolean state each time it is invoked.
 */
package app.pelvovio

import androidx.compose.runtime.MutableState

internal class ToggleLambda(private val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = !expandedState.value
    }
}
