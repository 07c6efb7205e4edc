/*
 * View event carrying the account id the user switched to.
 */
package accountselector

import app.presentation.core.ViewEvent

data class SelectedAccountChanged(
    val newAccountId: String,
) : ViewEvent
