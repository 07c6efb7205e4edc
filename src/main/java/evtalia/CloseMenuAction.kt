/*
 * When invoked, this callable hides a menu by setting its shared visibility state to false.
 */
package evtalia

import androidx.compose.runtime.MutableState

class CloseMenuAction(val visibleState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
    }
}
