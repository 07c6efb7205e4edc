/*
 * Maps each fetch trigger onto the repository's notifications flow and replaces the view state
 * with every successful result.
 */
package notification

import com.bralatro.mobile.android.invest.presentation.features.notification.InAppNotificationsViewModel
import kotlinx.coroutines.flow.flatMapLatest

internal suspend fun InAppNotificationsViewModel.observeFetchNotificationsJob() {
    // flatMapLatest cancels the previous repository collection whenever a new trigger arrives.
    fetchTrigger
        .flatMapLatest { inAppNotificationsRepository.inAppNotificationsFlow }
        .collect { result ->
            // Failed fetches leave the current state untouched
            result.onSuccess { inAppNotifications ->
                setState {
                    // Rebuilding resets every dismissed flag to false.
                    InAppNotificationsViewState(inAppNotifications.map { inAppNotification ->
                        InAppNotificationViewState(false, inAppNotification)
                    })
                }
            }
        }
}
