/*
 * Keeps the in-app notification list state and turns UI events into coroutine jobs on
 * viewModelScope. Observation starts as soon as the view model is created. An acknowledge event
 * passes the notification's id on, and a dismiss event runs a fetch.
 */
package com.bralatro.mobile.android.invest.presentation.features.notification

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.core.StateEventViewModel as BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import invest.notification.InAppNotificationsRepository
import notification.InAppNotificationsViewState
import notification.acknowledgeInAppNotificationJob
import notification.fetchInAppNotificationsJob
import notification.observeFetchNotificationsJob

class InAppNotificationsViewModel(
    internal val inAppNotificationsRepository: InAppNotificationsRepository,
) : BaseViewModel<InAppNotificationsViewState, InAppNotificationEvent>() {

    override fun createInitialState(): InAppNotificationsViewState = InAppNotificationsViewState.EMPTY
    /**
     * With default settings this flow has no replay or buffer: emit suspends until every
     * subscriber takes the value, and with no subscribers the value is lost.
     */
    internal val fetchTrigger = MutableSharedFlow<Unit>()
    /**
     * This runs after fetchTrigger is initialised, because property initialisers and init blocks
     * run in the order they are declared.
     */
    init {
        viewModelScope.launch { observeFetchNotificationsJob() }
    }

    /**
     * Each event launches its own coroutine, so repeated taps can run jobs at the same time.
     */
    override fun onEvent(event: InAppNotificationEvent) {
        when (event) {
            is InAppNotificationEvent.AcknowledgeInAppNotification -> viewModelScope.launch {
                acknowledgeInAppNotificationJob(event.notificationId)
            }
            is InAppNotificationEvent.DismissInAppNotifications -> viewModelScope.launch {
                fetchInAppNotificationsJob()
            }
        }
    }
}
