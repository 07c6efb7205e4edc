/*
 * Receives Firebase push messages and token refreshes. A message is dropped when no username is
 * stored, is offered first to Braze, and otherwise becomes a local notification built from its
 * data fields. A new token goes, on a background coroutine scope, to the getFileCache result of
 * the current user component, and onDestroy cancels that scope.
 */
package com.bralatro.mobile.android.invest.pushnotification

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bralatro.mobile.android.invest.ForegroundBackgroundObserver
import app.di.UsernameStorage
import com.braze.push.BrazeFirebaseMessagingService
import com.bralatro.mobile.android.invest.R
import dagger.hilt.EntryPoints
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import notifications.BaseFCMMessagingService
import permissions.PermissionsRepository
import app.user.UserComponent
import app.user.UserComponentManager
import app.user.UserSessionChecker

class FCMMessagingService : BaseFCMMessagingService() {

    @Inject
    lateinit var userComponentProvider: UserComponentManager

    @Inject
    lateinit var permissionsRepository: PermissionsRepository

    @Inject
    lateinit var loginStatusProvider: UserSessionChecker

    @Inject
    lateinit var userPreferencesRepository: UsernameStorage

    @Inject
    lateinit var appForegroundState: ForegroundBackgroundObserver

    /**
     * SupervisorJob keeps one failing token coroutine from cancelling the whole scope, so later
     * onNewToken calls can still launch work in it.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())


    override fun onDestroy() {
        super.onDestroy()

        // Cancelling here stops any token work still running once the service is torn down, and
        // the scope cannot be reused afterwards.
        scope.cancel()
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)

        // A null or whitespace-only username means neither Braze nor the fallback path shows
        // anything.
        if (userPreferencesRepository.username.isNullOrBlank()) return

        // Braze returns true only for messages it recognised and handled itself, and only
        // otherwise is the payload read as a plain notification.
        val handledByBraze = BrazeFirebaseMessagingService.handleBrazeRemoteMessage(
            context = this,
            remoteMessage = message,
        )

        if (!handledByBraze) {
            with(message.data) {
                val title: String? = get("title")
                val body: String? = get("body")
                val link: String? = get("link")
                val channel: String? = get("android_channel_id")

                // Title, body and channel must all be non-blank or nothing is built, while link is
                // optional.
                if (title.isNullOrBlank() || body.isNullOrBlank() || channel.isNullOrBlank()) {
                    return@with
                }

                // On Android 8 and later the channel id from the payload must match a channel
                // already registered on the device. Silent mode is on while the app is in the
                // foreground.
                val notificationBuilder = NotificationCompat.Builder(applicationContext, channel)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setSilent(appForegroundState.isAppForeground().value)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.drawable.ic_cmc_logo)
                    .setColor(getColor(R.color.splash_bg_color))

                val notificationIntent = Intent(Intent.ACTION_VIEW)
                // A missing link leaves the view intent with no data URI.
                val uri = link?.let { Uri.parse(it) }
                notificationIntent.data = uri
                notificationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                // Create a PendingIntent to start an Activity with `notificationIntent`
                val pendingIntent = notificationIntent.let {
                    // FLAG_IMMUTABLE prevents the receiving side from altering the intent, and
                    // Android 12 and later require a mutability flag.
                    PendingIntent.getActivity(
                        this@FCMMessagingService,
                        0,
                        it,
                        PendingIntent.FLAG_IMMUTABLE
                    )
                }

                notificationBuilder.setContentIntent(pendingIntent)

                // Id 0 is fixed, so each new notification replaces the previous one.
                if (permissionsRepository.canPostNotifications()) {
                    NotificationManagerCompat.from(this@FCMMessagingService)
                        .notify(0, notificationBuilder.build())
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        scope.launch {
            // A token arriving while no user component exists is not kept for later.
            val useCase = if (loginStatusProvider.hasComponent()) {
                EntryPoints.get(userComponentProvider, UserComponent::class.java).getFileCache()
            } else null

            useCase?.invoke(token)
        }
    }
}
