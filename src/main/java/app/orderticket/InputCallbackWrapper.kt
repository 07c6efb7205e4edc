/*
 * Adapts an account-selection callback: it wraps the chosen account in SelectedAccountChanged,
 * reports that change, and only then calls onDone.
 */
package app.orderticket

import accountselect.AccountSelected
import accountselect.SelectedAccountChanged

private class InputCallbackWrapper(
    private val onDone: () -> Unit,
    private val onValueChanged: (SelectedAccountChanged) -> Unit,
) : (AccountSelected) -> Unit {
    override fun invoke(it: AccountSelected) {
        onValueChanged(SelectedAccountChanged(it))
        onDone()
    }
}
