package com.bralatro.mobile.android.invest.pushnotification

import androidx.lifecycle.viewModelScope
import app.preferences.AppPreferences
import app.upgrade.ui.DeniedEventSupplier
import app.upgrade.ui.PermissionRequestedSaver
import app.upgrade.ui.PrimaryEventSupplier
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import notifications.PushNotificationViewState
import session.FeatureFlagProvider

/**
 * Asks for the notification permission (Denied shows the prompt) while push notifications are on
 * and it has not been asked yet; otherwise, and once the user has answered, goes on (Primary).
 */
internal suspend fun PushNotificationViewModel.observeNotifications(featureFlags: FeatureFlagProvider) = coroutineScope {
    launch { permissionResults.collect { events.emit(PrimaryEventSupplier()) } }
    featureFlags.pushNotifications.collect { enabled ->
        val requested = appStateRepository.preferences.getBoolean("notification_permission_requested", false)
        setState { PushNotificationViewState.Loaded(enabled, requested) }
        events.emit(if (enabled && !requested) DeniedEventSupplier() else PrimaryEventSupplier())
    }
}

internal suspend fun PushNotificationViewModel.savePermissionRequested(preferences: AppPreferences, granted: Boolean) {
    PermissionRequestedSaver(this, granted)(viewModelScope)
}
