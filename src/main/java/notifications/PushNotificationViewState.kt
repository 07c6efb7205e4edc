/*
 * A sealed view state: Initial until loaded, then Loaded with the enabled and permission-requested
 * flags.
 */
package notifications

import app.presentation.core.ViewState

sealed interface PushNotificationViewState : ViewState {
    data object Initial : PushNotificationViewState

    data class Loaded(val enabled: Boolean, val permissionRequested: Boolean) : PushNotificationViewState
}
