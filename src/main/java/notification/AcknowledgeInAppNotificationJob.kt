/*
 * Sets dismissed on entries whose notification id matches, then asks the repository to acknowledge
 * that id.
 */
package notification

import com.bralatro.mobile.android.invest.presentation.features.notification.InAppNotificationsViewModel
import presentation.util.updateIf

internal suspend fun InAppNotificationsViewModel.acknowledgeInAppNotificationJob(notificationId: String) {
    setState {
        InAppNotificationsViewState(
            inAppNotifications.map {
                it.updateIf(
                    { notification.notificationId == notificationId },
                    { copy(dismissed = true) }
                )
            }
        )
    }
    // Runs after the state update, so a failure leaves it dismissed.
    inAppNotificationsRepository.acknowledgeInAppNotification(notificationId)
}
