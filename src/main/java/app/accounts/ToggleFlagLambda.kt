/*
 * Sets the state to the negation of the argument passed in, not of the state's current value.
 */
package app.accounts

import androidx.compose.runtime.MutableState

class ToggleFlagLambda(private val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(older: Boolean) {
        state.value = !older
    }
}
