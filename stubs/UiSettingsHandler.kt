package stubs

import okhttp3.mockwebserver.MockResponse

/** The user's widget settings: GET /ui-settings (name to {"dismissed"}) and PUT /ui-settings/{setting}. */
class UiSettingsHandler : Handler {
    override fun answer(call: Call): MockResponse? {
        call.route("GET", "/ui-settings")?.let {
            return call.authed { user -> json(user.uiSettings.mapValues { (_, dismissed) -> mapOf("dismissed" to dismissed) }) }
        }
        call.route("PUT", "/ui-settings/{setting}")?.let { (setting) ->
            return call.authed { user ->
                val dismissed = call.json()?.get("dismissed") as? Boolean ?: return@authed status(400)
                user.uiSettings[setting] = dismissed
                status(204)
            }
        }
        return null
    }
}
