package stubs

import okhttp3.mockwebserver.MockResponse

/** Push registration of the signed-in user's devices. */
class PushHandler : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("POST", "/push-notifications/register-device")?.let {
            return call.authed { user ->
                val token = call.json()?.get("deviceToken") as? String ?: return@authed status(400)
                user.pushDevices += token
                status(204)
            }
        }
        call.route("DELETE", "/push-notifications/{deviceToken}")?.let { (token) ->
            return call.authed { user -> status(if (user.pushDevices.remove(token)) 204 else 404) }
        }
        return null
    }
}
