/*
 * Stores the opposite of the received value: passing true sets the state to false.
 */
package app.assetdetails

import androidx.compose.runtime.MutableState

class ToggleStateLambda(private val state: MutableState<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        state.value = !p1
    }
}
