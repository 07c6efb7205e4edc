/*
 * Function object that writes each Boolean it receives into the wrapped MutableState.
 */
package app.welnono

import androidx.compose.runtime.MutableState

class BooleanStateSetter(val state: MutableState<Boolean>) : (Boolean) -> Unit {
  override fun invoke(p1: Boolean) {
    state.value = p1
  }
}
