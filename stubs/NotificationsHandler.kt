package stubs

import okhttp3.mockwebserver.MockResponse

/** In-app notifications: GET /appNotifications and POST /appNotifications/{notificationId} (dismisses it). */
class NotificationsHandler : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/appNotifications")?.let {
            return call.authed { user ->
                json(mapOf("notifications" to user.notifications.map {
                    mapOf("title" to it.title, "message" to it.message, "type" to it.type, "notificationId" to it.id)
                }))
            }
        }
        call.route("POST", "/appNotifications/{notificationId}")?.let { (id) ->
            return call.authed { user -> status(if (user.notifications.removeIf { it.id == id }) 204 else 404) }
        }
        return null
    }
}
