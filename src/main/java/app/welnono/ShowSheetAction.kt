/*
 * Action that force-clears the current focus through the FocusManager and nothing else.
 */
package app.welnono

import androidx.compose.ui.focus.FocusManager

class ShowSheetAction(val stateHolder: FocusManager) : () -> Unit {
    override fun invoke() {
        stateHolder.clearFocus(true)
    }
}
