package stubs

import okhttp3.mockwebserver.MockResponse

/**
 * /governance/privacy-preferences: POST creates them (PlatformApi, also before sign-in: 201), GET
 * reads and PUT updates the signed-in user's (InvestApi: 200).
 */
class PrivacyHandler(private val state: State) : Handler {
    override fun answer(call: Call): MockResponse? {
        val path = "/governance/privacy-preferences"
        return when {
            call.route("GET", path) != null -> call.authed { user ->
                // Every purpose, as the user last chose it; strictly necessary ones always on, the rest off until chosen.
                val chosen = PURPOSES.associateWith { it == "NECESSARY" } + user.privacyPreferences.orEmpty()
                json(mapOf("privacyPreferences" to chosen
                    .map { (purpose, consented) -> mapOf("consented" to consented, "purpose" to purpose) }))
            }
            call.route("PUT", path) != null -> call.authed { user -> store(call, user, 200) }
            call.route("POST", path) != null -> store(call, state.user(call.bearer), 201)
            else -> null
        }
    }

    private fun store(call: Call, user: User?, code: Int): MockResponse {
        val preferences = call.json()?.get("privacyPreferences") as? List<*> ?: return status(400)
        val consents = preferences.filterIsInstance<Map<*, *>>().associate { it["purpose"].toString() to (it["consented"] == true) }
        user?.privacyPreferences = consents
        return status(code)
    }

    private companion object {
        val PURPOSES = listOf("NECESSARY", "FUNCTIONAL", "PERFORMANCE", "TARGETING")
    }
}
