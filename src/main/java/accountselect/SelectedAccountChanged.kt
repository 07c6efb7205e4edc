/*
 * View event carrying the account the user picked in the selector.
 */
package accountselect

import app.presentation.core.ViewEvent

data class SelectedAccountChanged(val accountSelected: AccountSelected) : ViewEvent
