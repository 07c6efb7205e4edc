/*
 * View event that carries only the id of the account it concerns.
 */
package app.aml2

import app.presentation.core.ViewEvent

data class AmlStatusViewEvent(
    val accountId: String,
) : ViewEvent
