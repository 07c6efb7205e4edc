/*
 * The registration email screen's state, holding only whether a request is in progress.
 */
package registration.screens

import app.presentation.core.ViewState

data class RegistrationEmailViewState(val isLoading: Boolean) : ViewState
