/*
 * Wraps the list of notification entries as a ViewState; EMPTY holds none.
 */
package notification

import app.presentation.core.ViewState

data class InAppNotificationsViewState(
    val inAppNotifications: List<InAppNotificationViewState>
) : ViewState {
    companion object {
        val EMPTY = InAppNotificationsViewState(emptyList())
    }
}
