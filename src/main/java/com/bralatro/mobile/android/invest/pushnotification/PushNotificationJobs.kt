package com.bralatro.mobile.android.invest.pushnotification

import androidx.lifecycle.viewModelScope
import app.preferences.AppPreferences
import app.upgrade.ui.PermissionRequestedSaver
import notifications.PushNotificationViewState
import session.FeatureFlagProvider

internal suspend fun PushNotificationViewModel.observeNotifications(featureFlags: FeatureFlagProvider) {
    featureFlags.pushNotifications.collect { enabled ->
        val requested = appStateRepository.preferences.getBoolean("notification_permission_requested", false)
        setState { PushNotificationViewState.Loaded(enabled, requested) }
    }
}

internal suspend fun PushNotificationViewModel.savePermissionRequested(preferences: AppPreferences, granted: Boolean) {
    PermissionRequestedSaver(this, granted)(viewModelScope)
}
