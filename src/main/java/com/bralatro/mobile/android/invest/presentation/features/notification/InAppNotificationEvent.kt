/*
 * Defines the two events the in-app notification UI sends: dismiss all notifications, or
 * acknowledge one by its id.
 */
package com.bralatro.mobile.android.invest.presentation.features.notification

import app.presentation.core.ViewEvent

public sealed interface InAppNotificationEvent : ViewEvent {
    public object DismissInAppNotifications : InAppNotificationEvent

    public data class AcknowledgeInAppNotification(val notificationId: String) : InAppNotificationEvent
}
