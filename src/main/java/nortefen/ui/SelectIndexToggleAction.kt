/*
 * Toggles one index in shared selection state: it selects the index when nothing or another index
 * is selected, and clears it when it is already selected.
 */
package nortefen.ui

import androidx.compose.runtime.MutableState

class SelectIndexToggleAction(
    private val index: Int,
    private val selectedIndex: MutableState<Int?>,
) : () -> Unit {

    override fun invoke() {
        if (selectedIndex.value == null || selectedIndex.value != index) {
            selectedIndex.value = index
        } else {
            selectedIndex.value = null
        }
    }
}
