/*
 * View event carrying one email address, compared by value as a data class.
 */
package registration.screens

import app.presentation.core.ViewEvent

data class CheckCustomer(val email: String) : ViewEvent
