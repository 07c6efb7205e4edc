/*
 * Carries the id of the newly selected account as a view event.
 */
package fennonex

import app.presentation.core.ViewEvent

data class AccountChangedViewEvent(val accountId: String) : ViewEvent
