/*
 * Click handler that runs onClick when enabled and otherwise force-clears focus through the
 * FocusManager.
 */
package app.welnono

import androidx.compose.ui.focus.FocusManager

class ConditionalInvokeAction(
  private val enabled: Boolean, private val onClick: () -> Unit, private val stateHolder: FocusManager
) : () -> Unit {
    override fun invoke() {
        if (enabled) onClick() else stateHolder.clearFocus(true)
    }
}
