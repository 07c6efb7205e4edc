/*
 * Pairs a fetched notification with its local dismissed flag.
 */
package notification

import com.bralatro.mobile.android.invest.data.api.model.InAppNotification

data class InAppNotificationViewState(
    val dismissed: Boolean,
    val notification: InAppNotification
)
