/*
 * Holds the push-notification permission screen state, starting from
 * PushNotificationViewState.Initial. On creation it launches observeNotifications with the feature
 * flag provider. Each PermissionRequested event is passed to the base class and then saved through
 * savePermissionRequested.
 */
package com.bralatro.mobile.android.invest.pushnotification

import android.annotation.SuppressLint
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import app.upgrade.ui.PermissionEvent
import kotlinx.coroutines.launch
import notifications.PermissionRequested
import notifications.PushNotificationViewState
import permissions.PermissionsRepository
import app.preferences.AppPreferences
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import session.FeatureFlagProvider

@SuppressLint("InlinedApi")
class PushNotificationViewModel internal constructor(
    private val pushNotificationRepository: FeatureFlagProvider,
    internal val appStateRepository: AppPreferences,
    private val permissionsRepository: PermissionsRepository,
) :
    BaseViewModel() {
    /**
     * replay = 1 hands the latest permission event to late collectors, while permissionResults has
     * no replay and drops emissions made with no active collector.
     */
    val events = MutableSharedFlow<PermissionEvent>(replay = 1)
    val permissionResults = MutableSharedFlow<Boolean>()

    init {
        viewModelScope.launch {
            observeNotifications(pushNotificationRepository)
        }
    }

    override fun createInitialState(): ViewState {
        return PushNotificationViewState.Initial
    }

    override fun onEvent(event: ViewEvent) {
        // Any event other than PermissionRequested throws ClassCastException here.
        val requested = event as PermissionRequested
        super.onEvent(PermissionRequested(requested.granted))
        viewModelScope.launch {
            // Saving runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
            savePermissionRequested(appStateRepository, requested.granted)
        }
    }
}
