package com.bralatro.mobile.android.invest.pushnotification

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Bundle
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.SignedIn
import com.bralatro.mobile.android.invest.presentation.applinks.AppLinkActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.StandIn

/** Push notifications: turned on at the prompt after login; the messaging service as Firebase drives it. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h860dp")
class PushNotificationsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val server = StandIn()
    @get:Rule
    val user = SignedIn(compose, server)

    /**
     * The message is built only from a data bundle, one string entry for each pair.
     */
    private fun message(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply { data.forEach { (k, v) -> putString(k, v) } })

    @Test
    fun turnedOnTheDeviceRegistersAndAMessageShowsAndOpensItsLink() {
        // The permission is granted before login, so the prompt's system request succeeds without
        // a dialog.
        shadowOf(user.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the user allows it when asked
        user.logIn().use {
            val prompt = user.string(R.string.push_notifications_permission_title)
            // The push prompt or the biometrics alert may come first. The await returns as soon as
            // either title is on screen.
            user.await { user.texts().firstOrNull { it == prompt || it == user.string(R.string.biometrics_alert_title) } }
            // If biometrics came first, it is declined so the push prompt can follow.
            if (prompt !in user.texts()) user.click(user.string(R.string.no_thanks))
            user.click(user.string(R.string.push_notifications_opt_in))
            user.awaitText(user.string(R.string.nav_item_accounts))
            // The home registers the device with the token the messaging host holds for it.
            val devices = server.state.users.getValue("alice@example.com").pushDevices
            // The device list must hold exactly one entry, starting with `device-`, before the new
            // token is sent.
            user.await { devices.singleOrNull()?.takeIf { it.startsWith("device-") } }

            // The service is created directly, outside Firebase, so its callbacks can be called by
            // hand.
            val service = Robolectric.buildService(FCMMessagingService::class.java).create().get()
            service.onNewToken("fcm-token-1")
            // A new token is registered with the server and added to the same user's device list.
            user.await { server.state.users.getValue("alice@example.com").pushDevices.takeIf { "fcm-token-1" in it } }
            val notifications = shadowOf(user.app.getSystemService(NotificationManager::class.java))
            // Two channels are expected, in this order, after login and the service's creation.
            assertEquals(listOf("orders", "account"), notifications.notificationChannels.map { (it as NotificationChannel).id })

            // This message names no channel. The later `single()` proves it posted nothing.
            service.onMessageReceived(message("title" to "Order filled", "body" to "Your order was filled.")) // no channel: not shown
            service.onMessageReceived(message("title" to "New message", "body" to "You have a new secure message.",
                "link" to "https://invest.example/messageThreads", "android_channel_id" to "account"))
            // `single()` fails if both messages were posted.
            val shown = notifications.allNotifications.single()
            assertEquals(listOf("New message", "You have a new secure message.", "account"),
                listOf(shown.extras.getString("android.title"), shown.extras.getString("android.text"), shown.channelId))
            // The tap intent is the one saved inside the notification's pending intent. It must
            // resolve to the app-link activity.
            val tap = shadowOf(shown.contentIntent).savedIntent
            assertEquals(AppLinkActivity::class.java.name, user.app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
        }
    }
}
