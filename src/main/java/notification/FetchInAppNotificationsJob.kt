/*
 * Requests a refresh by emitting on the trigger that observeFetchNotificationsJob collects.
 */
package notification

import com.bralatro.mobile.android.invest.presentation.features.notification.InAppNotificationsViewModel

internal suspend fun InAppNotificationsViewModel.fetchInAppNotificationsJob() {
    fetchTrigger.emit(Unit)
}
