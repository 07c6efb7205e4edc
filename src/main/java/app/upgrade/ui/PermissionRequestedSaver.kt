/*
 * Marks in the app preferences that the notification permission was requested, then emits this
 * saver's grant flag to the view model's permission results.
 */
package app.upgrade.ui

import com.bralatro.mobile.android.invest.pushnotification.PushNotificationViewModel
import kotlinx.coroutines.CoroutineScope

class PermissionRequestedSaver(
    private val viewModel: PushNotificationViewModel,
    private val granted: Boolean
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(viewModel.appStateRepository.preferences.edit()) {
            putBoolean("notification_permission_requested", true)
            apply()
        }
        viewModel.permissionResults.emit(granted)
    }
}
