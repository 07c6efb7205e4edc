/*
 * Stores the negation of the argument, not of the current value.
 */
package accountdetails

import androidx.compose.runtime.MutableState

private class ToggleStateAction(private val state: MutableState<Boolean>) : (Boolean) -> Unit {
  /**
   * For example, invoke(false) sets state.value to true.
   */
  override fun invoke(previous: Boolean) {
    state.value = previous.not()
  }
}
